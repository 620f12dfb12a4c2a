// Stand-in for FlycoTabLayout (com.flyco.tablayout.SegmentTabLayout): a segmented control of text
// tabs in a rounded frame; the current segment is filled; tapping one selects it and tells the
// OnTabSelectListener; each segment can carry a red dot.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.flyco.tablayout.widget.MsgView;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(4));
        frame.setStroke(dp(1), TabCell.SELECTED_COLOR);
        tabsContainer.setBackground(frame);
        tabsContainer.setPadding(dp(1), dp(1), dp(1), dp(1));
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabData(String[] titles) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TabCell cell = new TabCell(getContext(), titles[i], false);
            cell.setMinimumWidth(dp(72));
            addTab(cell, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void showDot(int position) {
        cell(position).showMsg(0);
    }

    public MsgView getMsgView(int position) {
        return cell(position).msg;
    }

    @Override
    void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TabCell cell = (TabCell) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            cell.setBackgroundColor(selected ? TabCell.SELECTED_COLOR : Color.TRANSPARENT);
            cell.title.setTextColor(selected ? Color.WHITE : TabCell.SELECTED_COLOR);
        }
    }
}
