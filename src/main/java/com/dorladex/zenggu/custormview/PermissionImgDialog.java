package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;

/**
 * Second step of the overlay-permission prompt: "go open" takes the user to the system page
 * where this app may be allowed to draw over other apps, and closes the dialog.
 */
public class PermissionImgDialog extends Dialog implements View.OnClickListener {
    TextView go_open;
    ImageView close_dialog;

    public PermissionImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_img_dialog);
        go_open = (TextView) findViewById(R.id.go_open);
        close_dialog = (ImageView) findViewById(R.id.close_dialog);
        go_open.setOnClickListener(this);
        close_dialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_open:
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
        }
    }
}
