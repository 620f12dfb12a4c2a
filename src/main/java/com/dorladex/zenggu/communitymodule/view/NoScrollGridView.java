/*
 * GridView that measures itself at its full content height so every row shows when it is nested
 * inside a scrolling parent.
 */
package com.dorladex.zenggu.communitymodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Using AT_MOST with a huge size lets the grid take its whole content height. The shift
        // keeps the size clear of the top two bits, which hold the measure mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
