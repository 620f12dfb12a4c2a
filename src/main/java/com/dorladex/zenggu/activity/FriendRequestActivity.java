/*
 * Lists the signed-in user's incoming friend requests and lets the user accept or refuse each one.
 * onCreate binds the list to an adapter, registers the accept and refuse callbacks and starts
 * searchUser; the query, accept and refuse requests report their outcome to handler as message
 * codes, and handler closes the loading dialog and updates the list. Accepting or refusing first
 * updates the request record on the server, and only on success does the handler answer the
 * messaging invitation from the sender and set the row's status. currentPosition links a tapped
 * row to the reply that arrives for it later.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.RequestFriendAdapter;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.FriendRequestEntity;
import com.dorladex.zenggu.interfaces.AddFriendListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class FriendRequestActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before the adapter is set on it.
     */
    @BindView(R.id.friend_request)
    ListView friend_request;
    /**
     * Rebuilt by searchMyFriend after each accepted request and published to RuntimeVariableUtils;
     * null until the first successful reload.
     */
    List<FriendEntity> friendEntityList;
    RequestFriendAdapter requestFriendAdapter;
    /**
     * Created once in onCreate and shared with the adapter; searchUser clears and refills this
     * same instance, so positions reported by the adapter index it directly.
     */
    List<FriendRequestEntity> friendRequestEntityList;
    /**
     * Row index of the request being accepted or refused, set just before the server call and read
     * by the handler when the success message arrives; it stays -1 until the first tap.
     */
    int currentPosition=-1;

    /**
     * Message codes for handler; they only need to differ from one another.
     */
    private static final int FINDFAILE=20189656;
    private static final int FINDSUCCESS=20189657;
    private static final int FINDNOTFOUND=20189658;
    private static final int ADDFAILED=20185987;
    private static final int ADDSUCCESS=20185988;
    private static final int UPDATEUI=20185989;
    private static final int REFUSEFAILED=20185991;
    private static final int REFUSESUCCESS=20185992;

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case FINDFAILE:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("查询失败请稍后重试");
                    break;
                case FINDNOTFOUND:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("暂无好友添加消息");
                    break;
                case FINDSUCCESS:
                    // The requests are now on screen, so the shared unread request count is reset
                    // to zero.
                    RuntimeVariableUtils.getInstace().friendRequestCount=0;
                    DialogUtils.getInstace().closeLoadingDialog();
                    requestFriendAdapter.reflash(friendRequestEntityList);
                    break;
                case ADDFAILED:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("添加失败");
                    break;
                case ADDSUCCESS:
                    // The server record is already marked accepted; now accept the messaging
                    // invitation from this row's sender, then show the row as "通过" and redraw.
                    addFriend(currentPosition);
                    MyToast.showToastShort("添加好友成功");
                    friendRequestEntityList.get(currentPosition).setStatus("通过");
                    DialogUtils.getInstace().closeLoadingDialog();
                    requestFriendAdapter.reflash(friendRequestEntityList);
                    break;
                case REFUSEFAILED:
                    // A refusal failure only closes the dialog; unlike ADDFAILED, no toast is
                    // shown.
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;
                case REFUSESUCCESS:
                    // Declines the sender's invitation, which on success also removes that user
                    // from the friend list, then marks the row "拒绝".
                    refuseFriends(currentPosition);
                    MyToast.showToastShort("您已拒绝添加好友");
                    friendRequestEntityList.get(currentPosition).setStatus("拒绝");
                    DialogUtils.getInstace().closeLoadingDialog();
                    requestFriendAdapter.reflash(friendRequestEntityList);
                    break;
                case UPDATEUI:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        ButterKnife.bind(this);
        // The list must exist before the adapter is built on it, because the adapter and this
        // activity share the reference.
        friendRequestEntityList= new ArrayList<>();
        requestFriendAdapter=new RequestFriendAdapter(this,friendRequestEntityList);
        friend_request.setAdapter(requestFriendAdapter);
        requestFriendAdapter.setAddFriendListener(new AddFriendListener() {
            @Override
            public void addFriend(int position) {
                //同意添加请求
                if(NetWorkUtil.isNetworkConnected(FriendRequestActivity.this)) {
                    // Recorded before the request so the handler applies the reply to this row.
                    currentPosition=position;
                    // Sends the request record's id, not the sender's id; the sender id is used
                    // later by addFriend.
                    FriendRequestActivity.this.addfriends(friendRequestEntityList.get(position).getId());
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }

            }

            @Override
            public void refuse(int position) {
                //拒绝添加请求
                if(NetWorkUtil.isNetworkConnected(FriendRequestActivity.this)) {
                    // Same bookkeeping as accepting, but the record is set to "拒绝" and the handler
                    // later calls refuseFriends.
                    currentPosition=position;
                    FriendRequestActivity.this.refuseFriend(friendRequestEntityList.get(position).getId());
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }
            }
        });
        // Starts the request query; the loading dialog it opens is closed by the handler.
        searchUser();

        // Sent as soon as the query starts, without waiting for its result.
        PublicFunction.getIstance().sendBoadCast(this, BroadCastConstant.REFLASHCOUNT);
    }
    //删除好友
    public void deleteJGFriend(String jgid) {
        // A one-element array lets the inner callback store the user it receives, since captured
        // locals must be effectively final.
        final UserInfo[] fuserInfo = {null};
        try{
            JMessageClient.getUserInfo(jgid, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    // A nonzero code or a missing user ends the lookup silently; the result of the
                    // removal itself is ignored as well.
                    if (i != 0 || userInfo == null) {
                        return;
                    }
                    fuserInfo[0] =userInfo;
                    fuserInfo[0].removeFromFriendList(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                            //操作结果，i返回0则说明执行成功，否则为失败
                        }
                    });
                }
            });

        }catch (Exception e){

        }



    }
    /**
     * friendheadid is the id of the request record, not a user id. Only a reply with status "200"
     * and msg "OK" counts as success. Any other parsed reply is reported as a failure.
     */
    public void addfriends(String friendheadid){
        // The dialog stays open until the handler processes ADDSUCCESS or ADDFAILED.
        DialogUtils.getInstace().showLoadingDialog(this);
        FormBody body=new FormBody.Builder()
                .add("htoryid",friendheadid)
                .add("status","通过")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.updateFriendHistory, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject=new JsonParser().parse(result).getAsJsonObject();
                if(jsonObject.get("status").getAsString().equals("200")&&jsonObject.get("msg").getAsString().equals("OK")){
                    Message message=Message.obtain();
                    message.what=ADDSUCCESS;
                    handler.sendMessage(message);
                    // The friend list is reloaded in the background so RuntimeVariableUtils
                    // reflects the server after the acceptance.
                    searchMyFriend();
                } else {
                    Message message=Message.obtain();
                    message.what=ADDFAILED;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=ADDFAILED;
                handler.sendMessage(message);
            }
        });
    }
    //拒绝添加好友
    public void refuseFriend(String friendheadid){
        // Mirrors addfriends with status "拒绝", but a success triggers no friend list reload.
        DialogUtils.getInstace().showLoadingDialog(this);
        FormBody body=new FormBody.Builder().add("htoryid",friendheadid).add("status","拒绝").build();
        NetWorkUtil.defalutHttpsRequest(Constant.updateFriendHistory, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject=new JsonParser().parse(result).getAsJsonObject();
                if(jsonObject.get("status").getAsString().equals("200")&&jsonObject.get("msg").getAsString().equals("OK")){
                    Message message=Message.obtain();
                    message.what=REFUSESUCCESS;
                    handler.sendMessage(message);
                } else {
                    Message message=Message.obtain();
                    message.what=REFUSEFAILED;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=REFUSEFAILED;
                handler.sendMessage(message);
            }
        });

    }
    /**
     * Reloads the user's friends into friendEntityList and RuntimeVariableUtils without touching
     * the UI: no message is posted, and a failed request, non-array data or a parse error leaves
     * the previous lists in place.
     */
    public void searchMyFriend() {
        FormBody body=new FormBody.Builder()
                .add("id", LoginUtils.userLoginEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.friendlist, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                if (result != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        if (jsonObject.get("data").isJsonArray()) {
                            JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                            Gson gson = new Gson();
                            // A new list is filled rather than clearing the old one, so the list
                            // already stored in RuntimeVariableUtils does not change until the
                            // assignment below.
                            friendEntityList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                FriendEntity friendEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), FriendEntity.class);
                                friendEntityList.add(friendEntity);
                            }
                        RuntimeVariableUtils.getInstace().friendEntityList=friendEntityList ;
                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void faile() {

            }
        });
    }


    //添加好友
    public void addFriend(int position){
        // Accepts the messaging invitation by sender id and app key; only a failure is reported,
        // and the server record stays accepted either way.
        ContactManager.acceptInvitation(friendRequestEntityList.get(position).getSendid(), ConfigSetting.JGAPPKEY, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if(i!=0) {
                    MyToast.showToastShort("添加好友失败");
                }

            }

        });
    }
    //拒绝添加
    public void refuseFriends(int position){
        // Declines with the fixed reason "sorry~"; position is read again inside the callback, so
        // it refers to whatever row holds that index when the reply arrives.
        ContactManager.declineInvitation(friendRequestEntityList.get(position).getSendid(), ConfigSetting.JGAPPKEY, "sorry~", new BasicCallback() {

            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if(responseCode==0){
                    LoggerUtils.E("拒绝添加","成功");
                    // After a successful decline the sender is also removed from the friend list.
                    deleteJGFriend(friendRequestEntityList.get(position).getSendid());
                } else {
                    MyToast.showToastShort(responseCode+"拒绝失败，请稍后重试"+responseMessage);
                }
            }
        });
    }
    @OnClick({R.id.back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    //查询用户相关的好友提醒
    public void searchUser() {
        // The dialog opened here is closed by the FINDSUCCESS, FINDNOTFOUND or FINDFAILE handling;
        // a null result posts no message.
        DialogUtils.getInstace().showLoadingDialog(this);
        FormBody body=new FormBody.Builder()
                .add("userId", LoginUtils.userLoginEntity.getId())
                .build();
        // Only a transport failure gives FINDFAILE; a reply that can't be parsed or has no data
        // array is reported as FINDNOTFOUND.
        NetWorkUtil.defalutHttpsRequest(Constant.queryFriendHistory, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                try {
                    if (result != null) {
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        try {
                            if (jsonObject.get("data").isJsonArray()) {
                                JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                                Gson gson = new Gson();
                                // Cleared before refilling so repeated queries don't duplicate
                                // rows.
                                friendRequestEntityList.clear();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    FriendRequestEntity friendRequestEntity = gson.fromJson(jsonArray.get(i).getAsJsonObject(), FriendRequestEntity.class);
                                    friendRequestEntityList.add(friendRequestEntity);
                                }
                                // Posted even when the array is empty, in which case the list is
                                // simply shown with no rows.
                                Message message = Message.obtain();
                                message.what = FINDSUCCESS;
                                handler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = FINDNOTFOUND;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = FINDNOTFOUND;
                            handler.sendMessage(message);
                        }
                    }

                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = FINDNOTFOUND;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message=Message.obtain();
                message.what=FINDFAILE;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: this call is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
