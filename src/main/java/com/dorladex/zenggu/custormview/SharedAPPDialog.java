package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Asks to share the app to unlock an effect. Share closes it and then calls friendShare; cancel
 * only closes it.
 */
public class SharedAPPDialog extends Dialog implements View.OnClickListener {
    TextView go_shared;
    TextView cancel;
    sharedListenser sharedListensers;

    public SharedAPPDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_app_notice_dialog);
        go_shared = (TextView) findViewById(R.id.go_shared);
        cancel = (TextView) findViewById(R.id.cancel);
        go_shared.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_shared:
                dismiss();
                sharedListensers.friendShare();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
