package com.dorladex.zenggu.custormview.rain;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 雪花飘落的 View（show_snow_layout），与 com.caltenex.broken.view.rain.FallingView 共用一个布局
 */
public class FallingView extends com.caltenex.broken.view.rain.FallingView {

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加飘落对象
     *
     * @param fallObject 飘落对象
     * @param num        对象个数
     */
    public void addFallObject(FallObject fallObject, int num) {
        addFallingObject(fallObject, num);
    }
}
