// Part of the FlycoTabLayout stand-in: what CommonTabLayout and SegmentTabLayout share, a row of
// TabCells where a tap selects the tab and tells the OnTabSelectListener, and each tab's badge.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends FrameLayout {
    final LinearLayout tabsContainer;
    int currentTab;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    void addTab(TabCell cell, LinearLayout.LayoutParams params) {
        final int position = tabsContainer.getChildCount();
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        tabsContainer.addView(cell, params);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public void hideMsg(int position) {
        cell(position).hideMsg();
    }

    TabCell cell(int position) {
        if (position >= tabsContainer.getChildCount()) {
            position = tabsContainer.getChildCount() - 1;
        }
        return (TabCell) tabsContainer.getChildAt(position);
    }

    abstract void updateTabSelection();
}
