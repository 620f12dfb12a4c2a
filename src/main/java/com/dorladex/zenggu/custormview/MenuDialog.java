package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.PayOrCommunityListenser;

/**
 * Menu dialog of the pay/community choice. The listener type declares no callbacks, so the
 * dialog only holds it; its one control closes it.
 */
public class MenuDialog extends Dialog implements View.OnClickListener {
    TextView close;
    PayOrCommunityListenser payOrCommunityListenser;

    public MenuDialog(Context context, int themeResId, PayOrCommunityListenser payOrCommunityListenser) {
        super(context, themeResId);
        this.payOrCommunityListenser = payOrCommunityListenser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_dialog_layout);
        close = (TextView) findViewById(R.id.close);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
