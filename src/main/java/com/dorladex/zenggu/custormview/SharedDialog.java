package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Bottom share sheet. Sharing to WeChat moments closes it and then calls friendShare; cancel only
 * closes it.
 */
public class SharedDialog extends Dialog implements View.OnClickListener {
    TextView shared_wx_friends;
    TextView cancel;
    sharedListenser sharedListensers;

    public SharedDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_dialog);
        shared_wx_friends = (TextView) findViewById(R.id.shared_wx_friends);
        cancel = (TextView) findViewById(R.id.cancel);
        shared_wx_friends.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shared_wx_friends:
                dismiss();
                sharedListensers.friendShare();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
