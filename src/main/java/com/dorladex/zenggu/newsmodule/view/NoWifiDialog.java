/*
 * A confirm dialog that runs a caller's sharedListenser callback when the user chooses to
 * continue. The callback comes in through the constructor, and onCreate loads the layout and
 * routes both buttons to onClick. Cancel only dismisses the dialog. Download dismisses it, then
 * calls friendShare if the device has a network connection and otherwise shows a toast.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

public class NoWifiDialog extends Dialog implements View.OnClickListener {
    Button download;
    private Button cancel;

    sharedListenser sharedListensers ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_dialog);
        // The buttons exist only after onCreate, which runs when the dialog is first shown.
        download = (Button) findViewById(R.id.download);
        cancel = (Button) findViewById(R.id.cancel);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public NoWifiDialog(Context context, int themeResId, sharedListenser sharedListenser) {
        super(context, themeResId);
        sharedListensers = sharedListenser;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.download:
                dismiss();
                if (NetWorkUtil.isNetworkConnected(getContext())){
                    // With no connection the callback is not called, so the caller gets no signal
                    // that nothing happened.
                    sharedListensers.friendShare();
                }else {
                    Toast.makeText(getContext(),"请检查网络",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

}
