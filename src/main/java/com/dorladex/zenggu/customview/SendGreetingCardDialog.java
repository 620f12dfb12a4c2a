/*
 * A dialog where the user types a greeting and sends it. onCreate loads the layout and binds the
 * text field and the send button. On send, empty text shows a prompt toast; otherwise the text
 * goes to the listener given to the constructor.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.SendGreetingCardListener;
import com.dorladex.zenggu.utils.MyToast;

public class SendGreetingCardDialog extends Dialog implements View.OnClickListener {

    SendGreetingCardListener sendGreetingCardListener;
    @BindView(R.id.send_zhufuyu)
    EditText send_zhufuyu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_greeting_card_layout);
        // Binding must come after setContentView, or send_zhufuyu would not be found.
        ButterKnife.bind(this);
    }

    public SendGreetingCardDialog(Context context, int themeResId, SendGreetingCardListener sendGreetingCardListener) {
        super(context, themeResId);
        this.sendGreetingCardListener = sendGreetingCardListener;
    }


    @OnClick({R.id.send_post})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_post:
                // Only exactly empty text is rejected; text made only of spaces is still sent. The
                // dialog stays open after sending, so closing it is left to the listener or the
                // caller.
                if (send_zhufuyu.getText().toString().equals("")) {
                    MyToast.showToastShort("请输入祝福语");
                } else {
                    sendGreetingCardListener.sendCard(send_zhufuyu.getText().toString());
                }
                break;
        }
    }
}
