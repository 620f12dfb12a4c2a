/*
 * Shows an app-update prompt. The constructor stores the version, the release notes, the download
 * url and a listener. onCreate inflates the layout, binds the views and fills them, and onClick
 * either hands the url and version to the listener or dismisses the dialog.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.UpdateAppListener;

public class UpdateAppDialog extends Dialog {

    @BindView(R.id.version_name)
    TextView version_name;
    @BindView(R.id.update_info)
    TextView update_info;
    @BindView(R.id.now_update)
    TextView now_update;
    @BindView(R.id.jump_go)
    TextView jump_go;

    UpdateAppListener noticesListenser;
    String version = "";
    String updateInfo = "";
    String url = "";

    public UpdateAppDialog(Context context, int themeResId, String version, String updateInfo, String url, UpdateAppListener noticesListenser) {
        super(context, themeResId);
        this.noticesListenser = noticesListenser;
        this.version = version;
        this.updateInfo = updateInfo;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.update_app_dialog_layout);
        // Binding must follow setContentView, because the required views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        // If updateInfo is null, split throws, and the catch leaves both texts empty.
        try {
            // Segments of the update notes are separated by "A"; show each on its own line
            String[] arr = updateInfo.split("A");
            String infol = "";
            for (int i = 0; i < arr.length; i++) {
                Log.e("长度",arr[i]+"--");
                // The last segment gets no trailing newline: "Fix bugsANew UI" becomes "Fix bugs"
                // and "New UI" on two lines. split also drops trailing empty segments, so "xA"
                // gives just "x".
                if (i == (arr.length-1)){
                    infol+=arr[i];
                }else {
                    infol += arr[i] + "\n";
                }
            }
            update_info.setText(infol);
            version_name.setText("V" + version);
        } catch (Exception exception) {
            update_info.setText("");
            version_name.setText("");
        }
    }

    @OnClick({R.id.now_update, R.id.jump_go})
    public void onClick(View view) {
        // Any exception, including one thrown inside the listener, is caught and ignored, and the
        // dialog stays open.
        try {
            switch (view.getId()) {

                case R.id.now_update:
                    // The dialog is not dismissed here, so the listener decides whether it closes.
                    noticesListenser.nowUpdate(url, version);
                    break;
                case R.id.jump_go:
                    dismiss();
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
        }
    }
}
