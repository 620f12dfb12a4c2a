/*
 * Shows the logged-in user's friend list in a RecyclerView, fetched from the server. A tap opens a
 * friend's profile; a long-press, after a confirmation dialog, deletes the friend. The network
 * callbacks only post message codes to the Handler, so every view change happens in handleMessage
 * on the thread that created it, the main thread. The adapter, the fetch callback, the item
 * listeners and RuntimeVariableUtils all share one list instance, friendEntityList. A successful
 * delete also removes the friend from the JMessage friend list and fetches the list again.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.MyFriendsAdapter;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyFriendActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.add_friend)
    TextView add_friend;
    @BindView(R.id.friend_list_container)
    RecyclerView friend_list_container;
    @BindView(R.id.no_friend_content)
    RelativeLayout no_friend_content;
    /**
     * Created once in onCreate and handed to the adapter. searchMyFriend refills it in place and
     * never replaces it, so the adapter and RuntimeVariableUtils keep seeing the current contents.
     */
    List<FriendEntity> friendEntityList;
    MyFriendsAdapter myFriendsAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * These codes are used only as message.what values in handleMessage, so the only requirement
     * is that they differ from one another.
     */
    private static final int FINDSUCCESS = 20189657;
    private static final int FINDFAILE = 20189656;
    private static final int DELETESUCCESS = 20185987;
    private static final int DELETEFAILED = 20185989;
    private static final int FINDNOTFOUND = 20189658;
    /**
     * Set when a deletion is confirmed and read when DELETESUCCESS is handled to find the JMessage
     * user. It is cleared only after the JMessage removal reports success.
     */
    String deleteId = "";


    /**
     * Created as a field, so it is tied to the main thread's looper. The annotation silences the
     * lint warning about a non-static inner Handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINDFAILE:
                    // Every outcome code closes the loading dialog that searchMyFriend or
                    // deletefriends opened.
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("查询失败");
                    break;
                case FINDSUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    // Passes the same list the adapter already holds, now refilled.
                    myFriendsAdapter.refalshData(friendEntityList);
                    friend_list_container.setVisibility(View.VISIBLE);
                    no_friend_content.setVisibility(View.GONE);
                    // Listeners are set again on each successful fetch, replacing the previous
                    // ones. Positions index into friendEntityList.
                    myFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            try {
                                goCatUser(position);
                            } catch (Exception e) {

                            }
                        }
                    });

                    myFriendsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            // Deletion starts only from friendShare, which the dialog utility
                            // calls, so the server request is never sent without that callback.
                            DialogUtils.getInstace().showDialogDelete(MyFriendActivity.this, "确定删除好友吗？", new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    // The list is read by the long-pressed position when the
                                    // deletion is confirmed, not when the long-press happens.
                                    deleteId = friendEntityList.get(position).getId();
                                    deletefriends(friendEntityList.get(position).getId());
                                }
                            });
                            // Returning true consumes the long-press, so no item click follows it.
                            return true;
                        }
                    });
                    break;

                case FINDNOTFOUND:
                    DialogUtils.getInstace().closeLoadingDialog();
                    friend_list_container.setVisibility(View.GONE);
                    no_friend_content.setVisibility(View.VISIBLE);
                    break;

                case DELETESUCCESS:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("好友删除成功");
                    // A one-element array lets the anonymous callback write a value that a local
                    // variable in the enclosing code could not hold.
                    final UserInfo[] userInfos = {null};
                    try {
                        // Looks up the user by deleteId and then removes them from the friend
                        // list. Both calls are asynchronous and run independently of the fetch
                        // below.
                        JMessageClient.getUserInfo(deleteId, new GetUserInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                                userInfos[0] = info;
                                if (userInfos[0] == null) {
                                    return;
                                }
                                userInfos[0].removeFromFriendList(new cn.jpush.im.api.BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        if (responseCode == 0) {
                                            Log.e("移除好友", "成功");
                                            deleteId = "";
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {

                    }
                    // The list is fetched again straight away, without waiting for the JMessage
                    // removal to finish.
                    searchMyFriend();
                    break;

                case DELETEFAILED:
                    DialogUtils.getInstace().closeLoadingDialog();
                    MyToast.showToastShort("好友删除失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        friendEntityList = new ArrayList<>();
        myFriendsAdapter = new MyFriendsAdapter(this, R.layout.my_friend_item_layout, friendEntityList);
        linearLayoutManager = new LinearLayoutManager(this);
        friend_list_container.setLayoutManager(linearLayoutManager);
        friend_list_container.setAdapter(myFriendsAdapter);
        // Without a login no fetch runs, the list stays empty and both containers keep their
        // layout visibility.
        if (LoginUtils.isLogin) {
            searchMyFriend();
        }
    }


    /**
     * Sends myid and tarid. The result counts as success only when status reads "200" and msg
     * reads "OK". {"status":200,"msg":"OK"} also passes, because getAsString turns the number into
     * "200". A missing key throws and posts DELETEFAILED, as do any other values and a network
     * failure.
     */
    public void deletefriends(String id) {
        DialogUtils.getInstace().showLoadingDialog(this);
        FormBody requestBody =
                new FormBody.Builder()
                        .add("myid", LoginUtils.userLoginEntity.getId())
                        .add("tarid", id)
                        .build();
        NetWorkUtil.defalutHttpsRequest(Constant.deletefriend, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject object = parser.parse(data).getAsJsonObject();
                    String state = object.get("status").getAsString();
                    if (state.equals("200") && object.get("msg").getAsString().equals("OK")) {
                        Message message = Message.obtain();
                        message.what = DELETESUCCESS;
                        hander.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = DELETEFAILED;
                        hander.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = DELETEFAILED;
                    hander.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = DELETEFAILED;
                hander.sendMessage(message);
            }
        });
    }

    /**
     * 查询好友列表
     */
    public void searchMyFriend() {
        // An array in "data" posts FINDSUCCESS, even when empty, which shows an empty list. A
        // non-array, parse error or null body posts FINDNOTFOUND, and a network failure
        // FINDFAILE.
        DialogUtils.getInstace().showLoadingDialog(this);
        // Sends the logged-in user's id. If LoginUtils.userLoginEntity is null, this throws before
        // any request is made.
        FormBody requestBody =
                new FormBody.Builder()
                        .add("id", LoginUtils.userLoginEntity.getId())
                        .build();
        NetWorkUtil.defalutHttpsRequest(Constant.friendlist, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    if (data != null) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        try {
                            if (object.get("data").isJsonArray()) {
                                // Clearing first means a repeated fetch, such as the one after a
                                // delete, replaces the entries instead of appending duplicates.
                                friendEntityList.clear();
                                JsonArray resultArray = object.get("data").getAsJsonArray();
                                Gson gson = new Gson();
                                for (int j = 0; j < resultArray.size(); j++) {
                                    // Builds one FriendEntity per array element. A non-object
                                    // element throws, posts FINDNOTFOUND and leaves the list
                                    // partly filled.
                                    FriendEntity friendEntity = gson.fromJson(resultArray.get(j).getAsJsonObject(), FriendEntity.class);
                                    friendEntityList.add(friendEntity);
                                }
                                // Shares the same list reference, not a copy.
                                RuntimeVariableUtils.getInstace().friendEntityList = friendEntityList;
                                Message message = Message.obtain();
                                message.what = FINDSUCCESS;
                                hander.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = FINDNOTFOUND;
                                hander.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = FINDNOTFOUND;
                            hander.sendMessage(message);
                        }
                    } else {
                        Message message = Message.obtain();
                        message.what = FINDNOTFOUND;
                        hander.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = FINDNOTFOUND;
                    hander.sendMessage(message);
                }

            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = FINDFAILE;
                hander.sendMessage(message);
            }
        });
    }


    /**
     * The argument is a list position, not a user id. The friend's own id goes into the "userid"
     * extra for UserInfoActivity.
     */
    public void goCatUser(int id) {
        try {
            Intent intent = new Intent();
            intent.putExtra("userid", friendEntityList.get(id).getId());
            intent.setClass(MyFriendActivity.this, UserInfoActivity.class);
            startActivity(intent);

        } catch (Exception e) {
        }
    }

    @OnClick({R.id.back, R.id.add_friend})
    public void OnClick(View v) {
        // Both IDs are wired to this method by the binder, so the default branch is not reached
        // from those bindings.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_friend:
                ActivityUtils.openActivity(this, FindFriendActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("执行", "刷新");
        // The analytics agent's resume here pairs with its pause in onPause to mark this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    /**
     * This still overrides the activity's onPause, even without the annotation.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
