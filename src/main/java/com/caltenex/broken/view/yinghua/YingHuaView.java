package com.caltenex.broken.view.yinghua;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.rain.FallingView;

/**
 * Falling maple leaves / cherry blossom petals.
 */
public class YingHuaView extends FallingView {
    public YingHuaView(Context context) {
        super(context);
    }

    public YingHuaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
