/*
 * ScrollView that tells a BottomOnScrollChanged listener when scrolling reaches the bottom or the
 * top, but only while the public istouch flag is true. A listener has to be registered through
 * onS. Each report clears istouch, so later scrolling stays silent until a caller sets the flag
 * again.
 */
package com.dorladex.zenggu.custormview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dorladex.zenggu.interfaces.BottomOnScrollChanged;

public class BottomScrollView extends ScrollView {
    BottomOnScrollChanged scrollListener = null;
    public boolean istouch = false;


    public BottomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BottomScrollView(Context context) {
        super(context);
    }

    public void onS(BottomOnScrollChanged boll) {
        scrollListener = boll;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        /*
         * l, t 为当前的横向、纵向滚动位置；oldl, oldt 为上一次的滚动位置
         */
        if (istouch) {
            // 当控件Y轴坐标可移动(被内容撑起来)高度比移动值t+控件本身高度大于等于滚动条能滚动的最大高度值即为到最底端
            if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                istouch = false;
                scrollListener.bottom();
            }
            if (t == 0) {
                istouch = false;
                scrollListener.top();

            }
        }
    }

}
