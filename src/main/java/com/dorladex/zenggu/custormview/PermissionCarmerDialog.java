package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;

/**
 * Asks for the camera permission. Confirm closes the dialog and then calls friendShare, which
 * goes on to the request; cancel only closes it.
 */
public class PermissionCarmerDialog extends Dialog implements View.OnClickListener {
    TextView confirm;
    TextView cancel;
    sharedListenser sharedListensers;

    public PermissionCarmerDialog(Context context, int themeResId, sharedListenser sharedListensers) {
        super(context, themeResId);
        this.sharedListensers = sharedListensers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_carmer_dialog);
        confirm = (TextView) findViewById(R.id.confirm);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                dismiss();
                sharedListensers.friendShare();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
