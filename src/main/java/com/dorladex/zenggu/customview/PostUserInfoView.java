/*
 * A LinearLayout that reports changes in its window's visibility to a ViewVisibilityListener.
 * visble() is called on VISIBLE, and gones() on INVISIBLE or GONE.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorladex.zenggu.interfaces.ViewVisibilityListener;

public class PostUserInfoView extends LinearLayout {
    ViewVisibilityListener viewVisibilityListener;

    public PostUserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityListener(ViewVisibilityListener viewVisibilityListener) {
        this.viewVisibilityListener = viewVisibilityListener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The super call runs first, so the framework's own handling finishes before the listener
        // is told.
        super.onWindowVisibilityChanged(visibility);
        // This reacts to the visibility of the containing window, not to setVisibility calls on
        // this view. If no listener is set, changes are ignored.
        if (visibility == VISIBLE) {
            if (viewVisibilityListener != null) {
                viewVisibilityListener.visble();
            }
        } else if (visibility == INVISIBLE || visibility == GONE) {
            if (viewVisibilityListener != null) {
                viewVisibilityListener.gones();
            }
        }
    }
}
