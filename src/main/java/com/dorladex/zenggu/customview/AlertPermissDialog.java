/*
 * Shows a permission prompt whose button calls confirmGo and whose close icon calls cancel on the
 * PermissionListener given to the constructor. onCreate must set the layout before
 * ButterKnife.bind, because binding fills download and exit_send and attaches click handling to
 * views that only exist after setContentView.
 */
package com.dorladex.zenggu.customview;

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
    PermissionListener sharedListensers;


    @BindView(R.id.exit_send)
    ImageView exit_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置窗口内容
        setContentView(R.layout.alert_permiss_dialog);
        ButterKnife.bind(this);
    }

    public AlertPermissDialog(Context context, int theme, PermissionListener permissionListener) {
        super(context, theme);
        this.sharedListensers = permissionListener;

    }

    @OnClick({R.id.send_shared, R.id.exit_send})
    public void Onclick(View view){
        // Neither branch dismisses the dialog, so closing it is left to the listener.
        switch (view.getId()){
            case R.id.send_shared:
                sharedListensers.confirmGo();

                break;
            case R.id.exit_send:
                sharedListensers.cancel();
                break;
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();

    }
}
