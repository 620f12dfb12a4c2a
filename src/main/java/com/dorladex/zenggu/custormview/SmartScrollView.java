package com.dorladex.zenggu.custormview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when a scroll reaches the top or the bottom of the content.
 */
public class SmartScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSmartScrollChangedListener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        if (t <= 0 && oldt > 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (t > oldt && t + getHeight() >= content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }
}
