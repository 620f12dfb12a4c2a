// Stand-in for the BQMM emoji SDK's BQMMMessageText: shows a chat message. Sticker data (a JSON array of
// [content, type] items, type "0" = text) is shown as its text, with each sticker as [its code].
package com.melink.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.json.JSONArray;

public class BQMMMessageText extends TextView {

    public BQMMMessageText(Context context) {
        super(context);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size in pixels at which a lone sticker is shown; here it sets the text size of the sticker line. */
    public void setStickerSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 4f);
    }

    public void showSticker(JSONArray data) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            JSONArray item = data.optJSONArray(i);
            if (item == null) {
                text.append(data.optString(i));
            } else if ("0".equals(item.optString(1))) {
                text.append(item.optString(0));
            } else {
                text.append('[').append(item.optString(0)).append(']');
            }
        }
        setText(text);
    }
}
