/*
 * A themed dialog showing home_card_open_dialog_layout with one open_card button. A click on it
 * calls confirm on the OpenCardListener given at construction.
 */
package com.dorladex.zenggu.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.OpenCardListener;

public class OpenGreetingCardDialog extends Dialog implements View.OnClickListener {

    OpenCardListener sendGreetingCardListener;

    @BindView(R.id.open_card)
    Button open_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_card_open_dialog_layout);
        // ButterKnife.bind must follow setContentView, because it looks up the button in the
        // content view just set. It also wires the @OnClick handler.
        ButterKnife.bind(this);
    }

    public OpenGreetingCardDialog(Context context, int theme, OpenCardListener sendGreetingCardListener) {
        super(context, theme);
        this.sendGreetingCardListener = sendGreetingCardListener;
    }

    @OnClick(R.id.open_card)
    @Override
    public void onClick(View v) {
        // Through the binding, only open_card reaches this method, so the default case is not hit
        // from there.
        switch (v.getId()) {
            case R.id.open_card:
                sendGreetingCardListener.confirm();
                break;
            default:
                break;
        }
    }
}
