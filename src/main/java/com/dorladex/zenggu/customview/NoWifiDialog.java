/*
 * A themed dialog with download and cancel buttons, and both dismiss it. Download then checks the
 * network: if connected, it calls friendShare on the listener given at construction; otherwise it
 * shows a short toast asking the user to check the network.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.utils.NetWorkUtil;

public class NoWifiDialog extends Dialog implements View.OnClickListener {
    sharedListenser sharedListensers;
    Button download;
    private Button cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_dialog);
        // The buttons exist only after setContentView, so the lookups and listeners stay in
        // onCreate after it.
        download = (Button) findViewById(R.id.download);
        cancel = (Button) findViewById(R.id.cancel);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public NoWifiDialog(Context context, int theme, sharedListenser sharedListensers) {
        super(context, theme);
        this.sharedListensers = sharedListensers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                // Dismiss happens before the network check, so the dialog closes on both branches.
                dismiss();
                if (NetWorkUtil.isNetworkConnected(getContext())) {
                    sharedListensers.friendShare();
                } else {
                    Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
