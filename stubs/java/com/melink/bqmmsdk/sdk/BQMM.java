// Stand-in for the BQMM emoji SDK's com.melink.bqmmsdk.sdk.BQMM: joins the input, the emoji keyboard and the
// send button. No sticker service is reachable, so what is sent is the typed text.
package com.melink.bqmmsdk.sdk;

import android.view.View;

import com.melink.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.melink.bqmmsdk.ui.keyboard.IGifButtonClickListener;
import com.melink.bqmmsdk.widget.BQMMEditView;
import com.melink.bqmmsdk.widget.BQMMSendButton;

import java.util.ArrayList;
import java.util.List;

public class BQMM {
    private static BQMM instance;

    private BQMMEditView editView;
    private BQMMKeyboard keyboard;
    private IGifButtonClickListener gifButtonClickListener;
    private BQMMSendButton sendButton;
    private IBqmmSendMessageListener sendMessageListener;

    public static synchronized BQMM getInstance() {
        if (instance == null) {
            instance = new BQMM();
        }
        return instance;
    }

    public void setEditView(BQMMEditView editView) {
        this.editView = editView;
    }

    public void setKeyboard(BQMMKeyboard keyboard, IGifButtonClickListener listener) {
        this.keyboard = keyboard;
        this.gifButtonClickListener = listener;
    }

    public void setSendButton(BQMMSendButton sendButton) {
        this.sendButton = sendButton;
    }

    public void setBqmmSendMsgListener(IBqmmSendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /** Wires the send button set last to the edit view set last: a tap sends the typed text and clears it. */
    public void load() {
        final BQMMEditView input = editView;
        if (sendButton == null || input == null) {
            return;
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.length() == 0 || sendMessageListener == null) {
                    return;
                }
                List<Object> mixed = new ArrayList<>();
                mixed.add(text);
                sendMessageListener.onSendMixedMessage(mixed, false);
                input.setText("");
            }
        });
    }
}
