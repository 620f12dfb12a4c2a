/*
 * Lays out children in a square whose side equals the width offered by the parent, ignoring the
 * height limit.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {


    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)); // 获得View或ViewGroup的测量宽度大小和测量高度大小
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // getDefaultSize returns 0 for an UNSPECIFIED spec, otherwise the spec's size. For
        // example, width EXACTLY 300 with height AT_MOST 500 gives a 300 by 300 EXACTLY spec for
        // both dimensions.
        int expectSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);
        super.onMeasure(expectSpec, expectSpec);
// 根据指定的大小或宽度生成一个值，同时可以根据父容器的布局要求指定一个模式;当模式为EXACTLY的时候，尺寸要为精确的值
    }
}
