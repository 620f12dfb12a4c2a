package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.NoticesListenser;

/**
 * Notice shown before an effect starts. Confirm reports 1 when "don't show again" is ticked and
 * 0 otherwise; the dialog closes itself on either button before the listener runs.
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {
    CheckBox no_more_notice;
    TextView confirm;
    TextView cancel;
    NoticesListenser noticesListenser;

    public NoticeDialog(Context context, int themeResId, NoticesListenser noticesListenser) {
        super(context, themeResId);
        this.noticesListenser = noticesListenser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog_layout);
        no_more_notice = (CheckBox) findViewById(R.id.no_more_notice);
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
                noticesListenser.confirm(no_more_notice.isChecked() ? 1 : 0);
                break;
            case R.id.cancel:
                dismiss();
                noticesListenser.cancel();
                break;
        }
    }
}
