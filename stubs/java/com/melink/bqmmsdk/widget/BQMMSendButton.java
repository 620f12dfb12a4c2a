// Stand-in for the BQMM emoji SDK's BQMMSendButton: the send button; BQMM wires its click to send the input.
package com.melink.bqmmsdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class BQMMSendButton extends Button {

    public BQMMSendButton(Context context) {
        this(context, null);
    }

    public BQMMSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("发送");
        }
    }
}
