// Part of the FlycoTabLayout stand-in (com.flyco.tablayout): one tab of the three tab layouts, an
// optional icon over a title, with a MsgView badge at its top right.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

final class TabCell extends FrameLayout {
    static final int SELECTED_COLOR = Color.parseColor("#FF5A5F");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    final ImageView icon;
    final TextView title;
    final MsgView msg;

    TabCell(Context context, String text, boolean withIcon) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int iconSize = dp(24);
        if (withIcon) {
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        }
        title = new TextView(context);
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, withIcon ? 12 : 15);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setPadding(dp(10), dp(4), dp(10), dp(4));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        msg = new MsgView(context);
        msg.setVisibility(View.GONE);
        addView(msg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    void setSelectedLook(boolean selected) {
        title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
    }

    /** A count in the badge, or a small dot when num is 0 or less. */
    void showMsg(int num) {
        LayoutParams lp = (LayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = dp(8);
            lp.height = dp(8);
            msg.setPadding(0, 0, 0, 0);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(16);
            msg.setMinWidth(dp(16));
            msg.setPadding(dp(4), 0, dp(4), 0);
        }
        lp.leftMargin = dp(18);
        lp.topMargin = dp(2);
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    void hideMsg() {
        msg.setVisibility(View.GONE);
    }
}
