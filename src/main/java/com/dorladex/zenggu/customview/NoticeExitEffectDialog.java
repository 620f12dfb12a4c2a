/*
 * A themed dialog whose download view forwards to the listener's confirm. Its cancel view first
 * saves true under ISSHOWNOTICE through SharedPrefencesUtils, then calls the listener's cancel.
 * Neither path dismisses the dialog here.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.DefalutDialogLintener;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

public class NoticeExitEffectDialog extends Dialog implements View.OnClickListener {
    DefalutDialogLintener sharedListensers;
    TextView download, delete_text;
    private TextView cancel;
    String text = "";

    /**
     * The listener must be non-null, since both clicks call it without a check.
     */
    public NoticeExitEffectDialog(Context context, int theme, DefalutDialogLintener sharedListensers) {
        super(context, theme);
        this.sharedListensers = sharedListensers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_exit_effect_dialog);
        download = (TextView) findViewById(R.id.download);
        cancel = (TextView) findViewById(R.id.cancel);
        download.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                sharedListensers.confirm();
                break;
            case R.id.cancel:
                SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.ISSHOWNOTICE,true);
                sharedListensers.cancel();
                break;
            default:
                break;
        }
    }
}
