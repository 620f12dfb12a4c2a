/*
 * Permission dialog that shows a confirm button and a close image and reports each one to the
 * PermissionListener given to the constructor. Views are bound in onCreate, after setContentView,
 * so the fields stay null until the dialog is first created.
 */
package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.PermissionListener;

public class AlertPermissDialog extends Dialog {

    @BindView(R.id.send_shared)
    Button download;
    @BindView(R.id.exit_send)
    ImageView exit_send;
    PermissionListener sharedListensers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_permiss_dialog);
        ButterKnife.bind(this);
    }

    public AlertPermissDialog(Context context, int themeResId,  PermissionListener sharedListenerss) {
        super(context, themeResId);
        sharedListensers = sharedListenerss;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.exit_send, R.id.send_shared})
    public void Onclick(View view) {
        // The close image maps to cancel and the send_shared button maps to confirmGo. The dialog
        // does not dismiss itself in either case.
        switch (view.getId()) {
            case R.id.exit_send:
                sharedListensers.cancel();
                break;
            case R.id.send_shared:
                sharedListensers.confirmGo();
                break;
        }
    }
}
