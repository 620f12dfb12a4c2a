package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.SendGreetingListener;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * 给好友送新年贺卡：填写自己和好友的名字、祝福语，确认后交给 sendGreetingListener 生成口令；
 * open_vip 交给 sharedListenser
 */
public class SendGreetingCardDialog extends Dialog implements View.OnClickListener {
    EditText greet_my_name;
    EditText greet_friend_name;
    EditText greet_content;
    Button send_greet;
    Button open_vip;
    sharedListenser sharedListensers;
    SendGreetingListener sendGreetingListener;

    public SendGreetingCardDialog(Context context, int themeResId, sharedListenser sharedListensers, SendGreetingListener sendGreetingListener) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
        this.sendGreetingListener = sendGreetingListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.send_greeting_dialog_layout);
        greet_my_name = (EditText) findViewById(R.id.greet_my_name);
        greet_friend_name = (EditText) findViewById(R.id.greet_friend_name);
        greet_content = (EditText) findViewById(R.id.greet_content);
        send_greet = (Button) findViewById(R.id.send_greet);
        open_vip = (Button) findViewById(R.id.open_vip);
        send_greet.setOnClickListener(this);
        open_vip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_greet:
                String name = greet_my_name.getText().toString().trim();
                String friendName = greet_friend_name.getText().toString().trim();
                if (name.equals("") || friendName.equals("")) {
                    MyToast.showToast("请输入你和好友的名字");
                    return;
                }
                //口令用 | 分隔，名字和祝福语里不能有 |
                sendGreetingListener.sendConfirmGreet(name.replace("|", ""), friendName.replace("|", ""),
                        greet_content.getText().toString().trim().replace("|", ""));
                break;
            case R.id.open_vip:
                sharedListensers.friendShare();
                break;
        }
    }
}
