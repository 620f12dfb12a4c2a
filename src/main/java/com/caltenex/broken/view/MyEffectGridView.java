package com.caltenex.broken.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyEffectGridView extends GridView {
    public MyEffectGridView(Context context) {
        super(context);
    }

    public MyEffectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height of MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. The
        // grid therefore measures all its rows at full height instead of scrolling internally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
