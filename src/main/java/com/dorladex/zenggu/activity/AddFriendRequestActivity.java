/*
 * Lists incoming friend requests from the shared ScreenConfigSetting.requestEntityList and lets
 * the user accept or refuse each row. Accepting first posts both ids to the app server's addfriend
 * endpoint. On an OK reply the handler calls addFriend, which accepts the invitation through
 * ContactManager, while searchMyFriend refreshes the cached friend list. Refusing calls
 * ContactManager.declineInvitation directly. Both IM paths write a status into the shared request
 * entry and post UPDATEUI so the adapter redraws through the handler.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.FriendRequestAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.RequestEntity;
import com.dorladex.zenggu.interfaces.AddFriendListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 添加好友申请列表
 */
public class AddFriendRequestActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.friend_request_list)
    NoScrollListView friend_request_list;
    FriendRequestAdapter friendRequestAdapter;
    /**
     * Same list object as ScreenConfigSetting.requestEntityList, not a copy, so status changes
     * show through either reference.
     */
    List<RequestEntity> requestEntityList;
    /**
     * Scratch list refilled by searchMyFriend and then published as the global friend list.
     */
    List<FriendEntity> friendEntityList;
    /**
     * Stays -1 until a row is tapped, and addfriends copies it into a local so the index survives
     * until the server replies.
     */
    int currentPosition=-1;
    /**
     * Distinct message codes that handleMessage switches on through msg.what.
     */
    private static final int ADDFAILED=20185987;
    private static final int ADDSUCCESS=20185988;
    private static final int UPDATEUI=20185989;
    /**
     * Created with the activity during field setup, so network callbacks post here and the toasts
     * and adapter refreshes run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADDFAILED:
                    MyToast.showToast("添加失败");
                    break;
                case ADDSUCCESS:
                    // arg1 carries the position captured in addfriends, so the IM acceptance
                    // targets the row that started the server call.
                    addFriend(msg.arg1);
                    break;
                // Hands the list, now holding the new status, back to the adapter to redraw.
                case UPDATEUI:
                    //更新列表
                    friendRequestAdapter.reflash(requestEntityList);
                    break;
            }
        }


    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_request);
        ButterKnife.bind(this);
        // The screen and adapter work on the global request list itself.
        requestEntityList = ScreenConfigSetting.requestEntityList;
        friendRequestAdapter = new FriendRequestAdapter(this, requestEntityList);
        friend_request_list.setAdapter(friendRequestAdapter);
        friendEntityList = new ArrayList<>();
        // Accept goes through the server first via addfriends, while refuse goes straight to the
        // IM decline.
        friendRequestAdapter.setCommentClick(new AddFriendListener() {
            @Override
            public void addFriend(final int position) {
                currentPosition=position;
                // The row's user id is sent to the server as tarid.
                addfriends(requestEntityList.get(position).getUser_id());
            }

            @Override
            public void refuse(int position) {
                currentPosition=position;
                refuseFriend(position);
            }
        });
    }

    /**
     * 同意添加好友
     */
    public void addFriend(final int position) {
        //IMSDK的方法
        ContactManager.acceptInvitation(requestEntityList.get(position).getUser_id(), ScreenConfigSetting.JGAPPKEY, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // On success the row at position is marked "MYAGREE" and a redraw is posted; on
                // failure the status is left unchanged.
                if (i == 0) {
                    MyToast.showToast("添加好友成功");
                    ScreenConfigSetting.requestEntityList.get(position).setStatus("MYAGREE");
                    // Re-points the field at the same global list it already refers to.
                    requestEntityList = ScreenConfigSetting.requestEntityList;
                    Message msg=Message.obtain();
                    msg.what=UPDATEUI;
                    handler.sendMessage(msg);
                } else {
                    MyToast.showToast("添加好友失败");
                }
            }
        });
    }

    /**
     * 拒绝好友申请操作
     *
     * @param position
     */
    public void refuseFriend(final int position) {
        // "sorry~" is the reason sent along with the decline.
        ContactManager.declineInvitation(requestEntityList.get(position).getUser_id(), ScreenConfigSetting.JGAPPKEY, "sorry~", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    // The row is marked "MYREFUSE" in the shared list before the redraw is posted.
                    ScreenConfigSetting.requestEntityList.get(position).setStatus("MYREFUSE");
                    requestEntityList = ScreenConfigSetting.requestEntityList;
                    Message msg=Message.obtain();
                    msg.what=UPDATEUI;
                    handler.sendMessage(msg);
                    MyToast.showToast("您已拒绝添加");
                } else {
                    MyToast.showToast("拒绝失败，请稍后重试");
                }
            }
        });
    }
    /**
     * 同意好友
     */
    public void addfriends(String f_id){
        // Captured at call time so a later tap that changes currentPosition cannot redirect this
        // reply.
        final int position=currentPosition;
        FormBody formBody=new FormBody.Builder()
                .add("myid", LoginUtils.userLoginEntity.getId())
                .add("tarid", f_id)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.addfriend, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                // Success needs status "200" and msg "OK". Any other reply does nothing: no toast,
                // no IM call and no refresh.
                JsonObject resultJson=new JsonParser().parse(result).getAsJsonObject();
                if(resultJson.get("status").getAsString().equals("200")&&resultJson.get("msg").getAsString().equals("OK")){
                    Message msg=Message.obtain();
                    msg.what=ADDSUCCESS;
                    msg.arg1=position;
                    handler.sendMessage(msg);
                    // Starts right after ADDSUCCESS is posted, without waiting for the IM
                    // acceptance result.
                    searchMyFriend();
                }
            }

            @Override
            public void faile() {
                // Network failure reaches the user only as the ADDFAILED toast, and the row stays
                // unchanged.
                Message msg=Message.obtain();
                msg.what=ADDFAILED;
                handler.sendMessage(msg);
            }
        });
    }
    @OnClick(R.id.back)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 搜索好友列表并缓存
     */
    public void searchMyFriend() {
        // Sends the logged-in user's id to the friendlist endpoint.
        FormBody formBody = new FormBody.Builder().add("id", LoginUtils.userLoginEntity.getId()).build();
        NetWorkUtil.defalutHttpsRequest(Constant.friendlist, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                if (result!=null){
                    try {
                        JsonObject json=new JsonParser().parse(result).getAsJsonObject();
                        // The cache is replaced only when "data" is a JSON array; otherwise it is
                        // left as it was.
                        if(json.get("data").isJsonArray()){
                            JsonArray array= json.get("data").getAsJsonArray();
                            Gson gson=new Gson();
                            // Clearing first stops repeat calls from piling up duplicates. Because
                            // the same list object is then made global, later clears also empty
                            // the global list until it is refilled.
                            friendEntityList.clear();
                            for(int i=0;i<array.size();i++){
                                FriendEntity entity=gson.fromJson(array.get(i).getAsJsonObject(),FriendEntity.class);
                                friendEntityList.add(entity);
                            }
                            ScreenConfigSetting.friendEntityList=friendEntityList;
                        }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void faile() {

            }
        });
    }
}
