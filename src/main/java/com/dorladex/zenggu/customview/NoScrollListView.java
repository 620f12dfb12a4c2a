/*
 * A ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the height all
 * its rows need up to that bound. Only the two-argument constructor exists, which is the one XML
 * inflation uses.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //重写onMeasure方法,高度按全部子项展开
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
