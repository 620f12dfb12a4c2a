/*
 * Shows two rows, new friends and system notices, each with an unread badge, and opens the
 * matching screen when a row is tapped. A receiver registered in onCreate handles two broadcasts.
 * A system-notice broadcast reads the latest text of a messaging conversation, appends it to a
 * static list and posts it to a handler, which updates the preview, badge, time and a global
 * count. A friend-count broadcast redraws the friend badge from the global friendRequestCount. A
 * tap while logged in zeroes that row's badge and global count before opening its screen;
 * otherwise it opens the login dialog.
 */
package com.dorladex.zenggu.fragment.chatmoudle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.FriendRequestActivity;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.SystemNoticeActivity;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeFragment extends BaseFragment {
    @BindView(R.id.new_friend)
    LinearLayout new_friend;
    @BindView(R.id.system_notice)
    LinearLayout system_notice;
    @BindView(R.id.chat_content)
    TextView chat_content;
    @BindView(R.id.unread_count)
    TextView unread_count;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.friend_count)
    TextView friend_count;
    View mView;
    private List<String> noticeList;
    /**
     * Static, so it is shared by every instance of this fragment; each onCreateView replaces it
     * with an empty list, and its size is the unread-notice count.
     */
    private static List<String> currentNoticeList;
    private static final int RECEIVER_NOTICE = 201818;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECEIVER_NOTICE:
                    // The preview text is set even when the list is empty.
                    chat_content.setText((String) msg.obj);
                    // The badge shows the list size: three notices since the last tap show "3".
                    // That size is also copied to the global count and announced by a refresh
                    // broadcast.
                    if (currentNoticeList != null && currentNoticeList.size() > 0){
                        unread_count.setVisibility(View.VISIBLE);
                        unread_count.setText(currentNoticeList.size()+"");
                        RuntimeVariableUtils.getInstace().systemNoticeCount = currentNoticeList.size();
                        PublicFunction.getIstance().sendBoadCast(getActivity(),BroadCastConstant.REFLASHCOUNT);
                        // The timestamp is the time this message is handled, not the notice's own
                        // time.
                        TimeFormat format = new TimeFormat(getActivity(),System.currentTimeMillis());
                        time.setText(format.getTime());
                    }else {
                        unread_count.setVisibility(View.GONE);
                        unread_count.setText("0");
                        time.setText("");
                    }
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One receiver takes both actions and tells them apart by action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadCastConstant.RECIVCESYSTEMNOTICE);
        filter.addAction(BroadCastConstant.REFLASHNEWFRIEDNCOUNT);
        // It is registered on the host activity, and onDestroy unregisters it, so it outlives view
        // recreation.
        getActivity().registerReceiver(systemReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_system_notice, container, false);
        ButterKnife.bind(this, mView);
        noticeList = new ArrayList<>();
        // Reassigning the static list drops any notices counted for an earlier view.
        currentNoticeList = new ArrayList<>();
        return mView;
    }

    @OnClick({R.id.new_friend, R.id.system_notice})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.new_friend:
                // The analytics event is logged on every tap, whether or not the user is logged
                // in.
                MobclickAgent.onEvent(getActivity(), "xindepengyou");
                if (LoginUtils.isLogin){
                    // The badge and global count are zeroed before the screen opens, so the badge
                    // stays hidden on return until a new broadcast arrives.
                    friend_count.setVisibility(View.GONE);
                    friend_count.setText("0");
                    RuntimeVariableUtils.getInstace().friendRequestCount = 0;
                    ActivityUtils.openActivity(getActivity(), FriendRequestActivity.class);
                }else {
                    ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                }
                break;
            case R.id.system_notice:
                MobclickAgent.onEvent(getActivity(), "xitongtongzhi");
                if (LoginUtils.isLogin){
                    unread_count.setVisibility(View.GONE);
                    unread_count.setText("0");
                    RuntimeVariableUtils.getInstace().systemNoticeCount = 0;
                    // Emptying the list resets the handler's count, so the next notice shows "1".
                    currentNoticeList.clear();
                    ActivityUtils.openActivity(getActivity(), SystemNoticeActivity.class);
                }else {
                    ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                }
                break;
        }
    }
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BroadCastConstant.RECIVCESYSTEMNOTICE)){
                // Looks up the single chat with this user name under the configured app key; its
                // latest message content is cast to TextContent, so only text content is handled.
                Conversation singleConversation = JMessageClient.getSingleConversation("caltenex", ConfigSetting.JGAPPKEY);
                Log.e("会话", ((TextContent)singleConversation.getLatestMessage().getContent()).getText()+"sss");
                // The list grows by one entry per broadcast, and its size becomes the badge
                // number.
                currentNoticeList.add(((TextContent)singleConversation.getLatestMessage().getContent()).getText());
                // The UI update is passed to the handler as a pooled Message tagged
                // RECEIVER_NOTICE, with the notice text as its object.
                Message message = Message.obtain();
                message.what = RECEIVER_NOTICE;
                message.obj =  (((TextContent)singleConversation.getLatestMessage().getContent()).getText());
                handler.sendMessage(message);
            }
            if (action.equals(BroadCastConstant.REFLASHNEWFRIEDNCOUNT)){
                // The count is read from the shared runtime holder that other code sets; zero or
                // below hides the badge.
                if (RuntimeVariableUtils.getInstace().friendRequestCount > 0){
                    friend_count.setVisibility(View.VISIBLE);
                    friend_count.setText(""+RuntimeVariableUtils.getInstace().friendRequestCount);
                }else {
                    friend_count.setVisibility(View.GONE);
                    friend_count.setText("0");
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate rather than the view lifecycle.
        try {
            getActivity().unregisterReceiver(systemReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was never registered
        }
    }
}
