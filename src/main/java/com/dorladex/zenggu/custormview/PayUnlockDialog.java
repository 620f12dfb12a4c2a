package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.ZhuangBiUnLockListesner;

/**
 * Asks to pay to unlock an item. The unlock button calls unLock, which closes this dialog and
 * starts the payment; cancel only closes it.
 */
public class PayUnlockDialog extends Dialog implements View.OnClickListener {
    TextView go_unlock;
    TextView cancel;
    ZhuangBiUnLockListesner zhuangBiUnLockListesner;

    public PayUnlockDialog(Context context, int themeResId, ZhuangBiUnLockListesner zhuangBiUnLockListesner) {
        super(context, themeResId);
        this.zhuangBiUnLockListesner = zhuangBiUnLockListesner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_unlock_dialog);
        go_unlock = (TextView) findViewById(R.id.go_unlock);
        cancel = (TextView) findViewById(R.id.cancel);
        go_unlock.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_unlock:
                zhuangBiUnLockListesner.unLock();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
