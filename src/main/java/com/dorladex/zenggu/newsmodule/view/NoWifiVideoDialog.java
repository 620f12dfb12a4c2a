/*
 * A confirm dialog that reports the user's choice through a RequestCallBack and saves a
 * preference. Cancel dismisses and calls faile. Download dismisses, stores the checkbox state
 * under "NONOTICES" via SharedPrefencesUtils, then calls success("") when a network connection
 * exists. Views are looked up in onCreate, so clicks are handled only once the dialog has been
 * shown.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.SharedPrefencesUtils;

public class NoWifiVideoDialog extends Dialog implements View.OnClickListener {
    Button download;
    Button cancel;
    CheckBox checkBox ;

    RequestCallBack requestCallBack ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_video_dialog);
        download = (Button) findViewById(R.id.download);
        cancel = (Button) findViewById(R.id.cancel);
        checkBox = (CheckBox) findViewById(R.id.change_net);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public NoWifiVideoDialog(Context context, int themeResId, RequestCallBack requestCallBack) {
        super(context, themeResId);
        this.requestCallBack = requestCallBack;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                requestCallBack.faile();
                break;
            case R.id.download:
                dismiss();
                // The preference is written on every download click, so leaving the box unchecked
                // resets a previously saved true to false.
                if (checkBox.isChecked()){
                    SharedPrefencesUtils.getIstance().saveData("NONOTICES",true);
                }else {
                    SharedPrefencesUtils.getIstance().saveData("NONOTICES",false);
                }
                if (NetWorkUtil.isNetworkConnected(getContext())){
                    requestCallBack.success("");
                }else {
                    // Without a connection only this toast is shown: neither success nor faile is
                    // called, although the preference has already been saved.
                    Toast.makeText(getContext(),"请检查网络",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

}
