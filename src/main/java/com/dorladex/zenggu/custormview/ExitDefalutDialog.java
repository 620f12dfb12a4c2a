package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.BaseListener;

/**
 * Yes/no question. info "LOGINOUT" asks about logging out; any other info is shown as the
 * question. Neither button closes the dialog: the listener does.
 */
public class ExitDefalutDialog extends Dialog implements View.OnClickListener {
    TextView info_text;
    TextView confirm;
    TextView cancel;
    String info = "";
    BaseListener baseListener;

    public ExitDefalutDialog(Context context, int themeResId, String info, BaseListener baseListener) {
        super(context, themeResId);
        this.info = info;
        this.baseListener = baseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_defalut_dialog);
        info_text = (TextView) findViewById(R.id.info_text);
        confirm = (TextView) findViewById(R.id.confirm);
        cancel = (TextView) findViewById(R.id.cancel);
        if ("LOGINOUT".equals(info)) {
            info_text.setText("确定退出登录吗？");
        } else {
            info_text.setText(info);
        }
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                baseListener.confirm();
                break;
            case R.id.cancel:
                baseListener.cancel();
                break;
        }
    }
}
