package com.dorladex.zenggu.custormview;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.MyEffectGridView;

/**
 * Grid that shows all its rows inside a scrolling parent. The same grid as the effects module's
 * MyEffectGridView, so the shared menu page layout serves both menus.
 */
public class MyGridView extends MyEffectGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
