/*
 * Fills the list from the stored message list when the screen opens and clears the conversation's
 * unread state at once. onCreate looks up the conversation by name and app key and hands its
 * messages to SystemNoticeAdapter. It then resets both unread counters and broadcasts
 * BroadCastConstant.REFLASHCOUNT through PublicFunction.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.SystemNoticeAdapter;
import com.dorladex.zenggu.utils.BroadCastConstant;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.PublicFunction;

import java.util.List;

/**
 * Lists every message of the single conversation "caltenex" and marks that conversation read.
 */
public class SystemNoticeActivity extends AppCompatActivity {
    @BindView(R.id.system_notice_listview)
    ListView system_notice_listview;
    private List<Message> messageList;
    SystemNoticeAdapter systemNoticeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
        ButterKnife.bind(this);
        // If no conversation is found, the list gets no adapter, but the broadcast below still
        // goes out.
        Conversation conversation = JMessageClient.getSingleConversation("caltenex", ConfigSetting.JGAPPKEY);
        if (conversation != null){
            messageList = conversation.getAllMessage();
            if (messageList != null){
                systemNoticeAdapter = new SystemNoticeAdapter(this,messageList);
                system_notice_listview.setAdapter(systemNoticeAdapter);
            }
            // The unread counters are cleared even when the message list was null and no adapter
            // was set.
            conversation.resetUnreadCount();
            conversation.setUnReadMessageCnt(0);
        }
        // Sent on every open, whether or not a conversation was found.
        PublicFunction.getIstance().sendBoadCast(this,BroadCastConstant.REFLASHCOUNT);
    }

    @OnClick(R.id.back_close)
    public void OnClick(View view) {
        // Only back_close is bound to this method, so the switch has that one case.
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
