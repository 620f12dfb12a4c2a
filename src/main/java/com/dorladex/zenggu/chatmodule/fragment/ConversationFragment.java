/*
 * Shows the user's JMessage chat conversations in a RecyclerView, or an empty-state layout when
 * there are none. onCreateView binds the views, registers this object for JMessage events and for
 * the REFLASH_CONVERSION broadcast, and installs an empty adapter. setData runs on first load and
 * on each of those broadcasts; it rebuilds the list and adapter from JMessageClient and sets an
 * item click that opens ChatActivity. Incoming single-chat messages reach onEvent, which posts the
 * conversation to a Handler that moves or inserts it at the top. When the fragment becomes visible
 * and the IM login flag is unset, it logs into JMessage and, on success, sends the broadcast that
 * reloads the list.
 */
package com.dorladex.zenggu.chatmodule.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ChatActivity;
import com.dorladex.zenggu.activity.FindFriendActivity;
import com.dorladex.zenggu.activity.MyFriendActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.adapter.ConversationAdapter;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment {


    /**
     * Filled in by the view binder during ButterKnife.bind and set back to null on unbind.
     */
    @BindView(R.id.conversation_content)
    RecyclerView conversation_content;
    @BindView(R.id.no_conversion)
    LinearLayout no_conversion;

    LinearLayoutManager linearLayoutManager;
    View mView;
    ConversationAdapter conversationAdapter;
    /**
     * Shared by setData, the handler and the item click listeners. Clicks index into this field by
     * adapter position, so it must stay the list the adapter is showing.
     */
    List<Conversation> conversationList;
    /**
     * The message code that onEvent uses to ask the handler to refresh the list.
     */
    private final int REFLASH_LIST = 20175895;

    private Boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_conversation2, container, false);
        // Binding must come first, because the lines below use conversation_content.
        ButterKnife.bind(this, mView);
        // After this call, JMessage delivers events to the onEvent and onEventMainThread methods
        // of this object until onDestroyView unregisters it.
        JMessageClient.registerEventReceiver(this);
        // An empty list and adapter are installed so the RecyclerView has an adapter before
        // setData runs, and so the handler has a list to insert into.
        conversationList = new ArrayList<>();
        conversationAdapter = new ConversationAdapter(getActivity(), R.layout.chat_conversation_item_layout, conversationList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        conversation_content.setLayoutManager(linearLayoutManager);
        conversation_content.setAdapter(conversationAdapter);
        registerBoradcastReceiver();
        return mView;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFLASH_LIST:
                    try {
                        if (conversationList == null) {
                            conversationList = new ArrayList<>();
                        }
                        // Any incoming conversation means the list is no longer empty, so the view
                        // switches away from the empty-state layout.
                        conversation_content.setVisibility(View.VISIBLE);
                        no_conversion.setVisibility(View.GONE);
                        Boolean isHave = false;
                        Conversation mConversation = (Conversation) msg.obj;
                        Conversation old = null;
                        // Conversations are matched by getId. For a list [A,B,C], a message for C
                        // moves the stored C to the top, giving [C,A,B]. A new D is inserted
                        // instead, giving [D,A,B,C]. For a match, the stored instance is
                        // reinserted rather than the one carried in the message.
                        for (int i = 0; i < conversationList.size(); i++) {
                            if (mConversation.getId().equals(conversationList.get(i).getId())) {
                                isHave = true;
                                old = conversationList.get(i);
                                break;
                            }
                        }
                        if (isHave) {
                            conversationList.remove(old);
                            conversationList.add(0, old);
                            conversationAdapter.refalshData(conversationList);
                        } else {
                            conversationList.add(0, mConversation);
                            conversationAdapter.refalshData(conversationList);
                        }
                        ((NewMainActivity) getActivity()).updateUnReadMsgCount();
                    } catch (Exception e) {
                        Log.e("REFLASH_LIST", e.toString());
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.add_friend, R.id.my_friend})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.add_friend:
                ActivityUtils.openActivity(getActivity(), FindFriendActivity.class);
                break;
            case R.id.my_friend:
                try {
                    Intent intent = new Intent();
                    // The count extra is passed as the string "0", not as an int.
                    intent.putExtra("count", "0");
                    intent.setClass(getActivity(), MyFriendActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }


    /**
     * The list loads on the first-load callback rather than in onCreateView, because that method
     * only installs an empty adapter.
     */
    @Override
    protected void onFragmentFirstLoad() {
        setData();
    }

    /**
     * Each call replaces the list, adapter and layout manager. getConversationList may return null
     * or an empty list; both cases take the else branch below.
     */
    public void setData() {
        isFirstLoad = false;
        conversationList = new ArrayList<>();
        conversationList = JMessageClient.getConversationList();
        if (conversationList != null && conversationList.size() > 0) {
            conversation_content.setVisibility(View.VISIBLE);
            no_conversion.setVisibility(View.GONE);
            conversationAdapter = new ConversationAdapter(getActivity(), R.layout.chat_conversation_item_layout, conversationList);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            conversation_content.setLayoutManager(linearLayoutManager);
            conversation_content.setAdapter(conversationAdapter);
            conversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // Clicks do nothing but show a toast while the network is disconnected.
                        if (NetWorkUtil.isNetworkConnected(getActivity())) {
                            // The position indexes the conversationList field. A target that isn't
                            // a UserInfo throws ClassCastException, which the catch logs.
                            UserInfo targetInfo = (UserInfo) conversationList.get(position).getTargetInfo();
                            String targetId = targetInfo.getUserName();
                            String url = "";
                            Log.e("targetId", targetId + "sss");
                            Boolean isHave = false;
                            Intent intent = new Intent();
                            // The loop never breaks, so when several friend entries share the id,
                            // the last match's head image wins. With no match, the URL stays
                            // empty.
                            if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                                for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                                    Log.e("ID", ScreenConfigSetting.friendEntityList.get(i).getId());
                                    if (targetId.equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                                        isHave = true;
                                        url = ScreenConfigSetting.friendEntityList.get(i).getHeadimg();
                                        Log.e("头像地址", url + "ssss");
                                    }
                                }
                            }
                            // ChatActivity receives the peer's username as targetId and the avatar
                            // URL as head, which may be empty.
                            intent.putExtra("head", url);
                            intent.putExtra("targetId", targetId);
                            intent.setClass(getActivity(), ChatActivity.class);
                            startActivity(intent);
                        } else {
                            MyToast.showToast("网络断开连接");
                        }
                    } catch (Exception e) {
                        Log.e("onItemClick", e.toString());
                    }
                }
            });
        } else {
            // A fresh empty list is kept so the handler can still insert conversations that arrive
            // later. Click handling is the same as in the non-empty branch.
            conversationList = new ArrayList<>();
            conversationAdapter = new ConversationAdapter(getActivity(), R.layout.chat_conversation_item_layout, conversationList);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            conversation_content.setLayoutManager(linearLayoutManager);
            conversation_content.setAdapter(conversationAdapter);
            conversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        if (NetWorkUtil.isNetworkConnected(getActivity())) {
                            UserInfo targetInfo = (UserInfo) conversationList.get(position).getTargetInfo();
                            String targetId = targetInfo.getUserName();
                            String url = "";
                            Log.e("targetId", targetId + "sss");
                            Boolean isHave = false;
                            Intent intent = new Intent();
                            if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                                for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                                    Log.e("ID", ScreenConfigSetting.friendEntityList.get(i).getId());
                                    if (targetId.equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                                        isHave = true;
                                        url = ScreenConfigSetting.friendEntityList.get(i).getHeadimg();
                                        Log.e("头像地址", url + "ssss");
                                    }
                                }
                            }
                            intent.putExtra("head", url);
                            intent.putExtra("targetId", targetId);
                            intent.setClass(getActivity(), ChatActivity.class);
                            startActivity(intent);
                        } else {
                            MyToast.showToast("网络断开连接");
                        }
                    } catch (Exception e) {
                        Log.e("onItemClick", e.toString());
                    }
                }
            });
            // The empty-state layout is shown until a message arrives or a later reload finds
            // conversations.
            no_conversion.setVisibility(View.VISIBLE);
            conversation_content.setVisibility(View.GONE);
        }
    }

    /**
     * A read-receipt change can affect any row, so the whole adapter is redrawn.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentSeeChange(boolean isVisibleToUser) {
        // The login runs only when the fragment becomes visible, the IM flag is still false, and
        // the app-level login flag is set. Failures leave the flag false, so the next visibility
        // change retries.
        if (isVisibleToUser) {
            if (!ScreenConfigSetting.isJGLOGIN) {
                if (LoginUtils.isLogin) {
                    BasicCallback mBasicCallback = new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // A result of 0 means the login succeeded. The broadcast sent then is
                            // handled by reflashBroadcastReceiver, which calls setData, so the
                            // list reloads once the IM session exists.
                            if (i == 0) {
                                ScreenConfigSetting.isJGLOGIN = true;
                                try {
                                    PublicFunction.getIstance().sendBoadCast(getActivity(), "com.dorladex.zenggu.REFLASH_CONVERSION");
                                } catch (Exception e) {

                                }
                            } else {
                                ScreenConfigSetting.isJGLOGIN = false;
                            }
                            // The result code is logged on both paths.
                            Log.e("登录回调", i + "ssss");
                        }
                    };
                    if (LoginUtils.isLogin) {
                        JMessageClient.login(LoginUtils.userLoginEntity.getId(), "IM_PASSWORD_PLACEHOLDER", mBasicCallback);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the list update is passed to the handler; the lookup happens on the thread that
     * delivered the event.
     */
    public void onEvent(MessageEvent event) {
        //接受到新消息
        //此处应处理新消息
        cn.jpush.im.android.api.model.Message msg = event.getMessage();
        Log.e("测试", msg.getContent() + "");
        Conversation conversation;
        // Group messages are ignored, so only single-chat conversations are moved or inserted.
        if (msg.getTargetType() != ConversationType.group) {
            UserInfo targetInfo = (UserInfo) msg.getTargetInfo();
            // The stored single conversation is looked up by the sender's username and app key.
            // This object, not the message, is what the handler places in the list.
            conversation = JMessageClient.getSingleConversation(targetInfo.getUserName(), targetInfo.getAppKey());
            if (conversation.getLatestMessage().getContent() instanceof TextContent) {
                String content = ((TextContent) conversation.getLatestMessage().getContent()).getText();
                Log.e("会话", content + "sss");
            }
            // Message.obtain reuses a pooled Message; the conversation rides in obj for the
            // handler's cast.
            Message message = Message.obtain();
            message.what = REFLASH_LIST;
            message.obj = conversation;
            handler.sendMessage(message);
        }
    }

    /**
     * 注册广播
     */
    @Override
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.dorladex.zenggu.REFLASH_CONVERSION");
        //注册广播
        getActivity().registerReceiver(reflashBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver reflashBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; the check keeps other actions
            // from triggering a reload.
            if (intent.getAction().equals("com.dorladex.zenggu.REFLASH_CONVERSION")) {
                setData();
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventReceiver in onCreateView, so no JMessage events reach this
        // object after its views are gone.
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver, which registered on the same activity.
        getActivity().unregisterReceiver(reflashBroadcastReceiver);
    }
}
