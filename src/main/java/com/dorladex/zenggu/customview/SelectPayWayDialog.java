/*
 * A dialog that offers two ways to pay. A tap on either option calls the matching method of the
 * listener passed to the constructor, then closes the dialog.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.OnSelectPayWayListenser;

public class SelectPayWayDialog extends Dialog {

    OnSelectPayWayListenser onSelectPayWayListenser;
    @BindView(R.id.go_qq_pay)
    LinearLayout go_qq_pay;
    @BindView(R.id.go_wx_pay)
    LinearLayout go_wx_pay;
    Context context;

    public SelectPayWayDialog(Context context, int themeResId, OnSelectPayWayListenser onSelectPayWayListenser) {
        super(context, themeResId);
        this.onSelectPayWayListenser = onSelectPayWayListenser;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pay_way_layout);
        // Binding must follow setContentView, because the two option views exist only after the
        // layout is set.
        ButterKnife.bind(this);
    }

    private String shuoming;

    /**
     * The listener is called without a null check, so a dialog built with a null listener throws
     * on either tap. The listener runs before dismiss, while the dialog is still showing.
     */
    @OnClick({R.id.go_wx_pay, R.id.go_qq_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.go_wx_pay:
                onSelectPayWayListenser.WxPay();
                dismiss();
                break;
            case R.id.go_qq_pay:
                onSelectPayWayListenser.QQPay();
                dismiss();
                break;
        }
    }

}
