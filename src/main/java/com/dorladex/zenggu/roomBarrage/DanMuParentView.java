/*
 * Hosts the danmaku layers and reorders them on each intercepted touch. A layer with touchable
 * danmakus is brought to the top and keeps the gesture, while layers without any are pushed to the
 * back. Whether to intercept is still left to RelativeLayout.
 */
package com.dorladex.zenggu.roomBarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorladex.zenggu.roomBarrage.view.IDanMuParent;

public class DanMuParentView extends RelativeLayout {
    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IDanMuParent) {
                if (((IDanMuParent) child).hasCanTouchDanMus()) {
                    child.bringToFront();  //置顶显示
                    // getParent() is this layout, so the request stops it and its ancestors from
                    // intercepting the rest of the gesture.
                    child.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    moveChildToBack(child);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void moveChildToBack(View child) {
        int index = indexOfChild(child);
        // Index 0 is already the back, and -1 means the view is not a child, so both are left
        // alone. Detach and attach move the child without a full removeView and addView.
        if (index > 0) {
            detachViewFromParent(index);
            attachViewToParent(child, 0, child.getLayoutParams());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }
}
