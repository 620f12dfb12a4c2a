package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Notice with one button; the button closes it and then calls friendShare.
 */
public class NoticeViewDialog extends Dialog implements View.OnClickListener {
    TextView confirm;
    sharedListenser sharedListensers;

    public NoticeViewDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_view_dialog);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            dismiss();
            sharedListensers.friendShare();
        }
    }
}
