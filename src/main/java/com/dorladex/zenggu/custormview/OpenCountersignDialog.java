package com.dorladex.zenggu.custormview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.SendGreetingListener;
import com.dorladex.zenggu.utils.ScreenConfigSetting;

/**
 * 收到的口令贺卡：口令内容为 "发送人|收件人|效果类型|祝福语"，打开后交给 listener 显示贺卡
 */
public class OpenCountersignDialog extends Dialog implements View.OnClickListener {
    TextView countersign_text;
    Button open_countersign;
    Button close_countersign;
    SendGreetingListener listenser;
    String[] kouling;

    public OpenCountersignDialog(Context context, int themeResId, String kouling, SendGreetingListener listenser) {
        super(context, themeResId);
        this.kouling = kouling.split("\\|");
        this.listenser = listenser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.open_countersign_dialog_layout);
        countersign_text = (TextView) findViewById(R.id.countersign_text);
        open_countersign = (Button) findViewById(R.id.open_countersign);
        close_countersign = (Button) findViewById(R.id.close_countersign);
        open_countersign.setOnClickListener(this);
        close_countersign.setOnClickListener(this);
        countersign_text.setText(getPart(0) + " 给 " + getPart(1) + " 送来了一张新年贺卡");
    }

    private String getPart(int index) {
        return kouling.length > index ? kouling[index] : "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_countersign:
                //没有填写祝福语时为 NULLZHUFU，显示随机祝福语
                ScreenConfigSetting.CURRENTZHUFUYU = getPart(3).equals("NULLZHUFU") ? "" : getPart(3);
                listenser.sendConfirmGreet(getPart(0), getPart(1), getPart(2));
                break;
            case R.id.close_countersign:
                dismiss();
                break;
        }
    }
}
