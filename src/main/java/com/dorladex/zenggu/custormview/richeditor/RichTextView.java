package com.dorladex.zenggu.custormview.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorladex.zenggu.utils.ImageLoadUtils;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 帖子正文的只读显示：按顺序竖排的文字段、图片和视频。
 */
public class RichTextView extends LinearLayout {
    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    /** 末尾位置，在此处添加的内容排在最后 */
    public int getLastIndex() {
        return getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLineSpacing(dp(4), 1f);
        textView.setTextIsSelectable(true);
        textView.setText(text);
        textView.setPadding(0, dp(4), 0, dp(4));
        addView(textView, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(5);
        lp.bottomMargin = dp(5);
        addView(imageView, index, lp);
        ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), imagePath, imageView);
    }

    public void addVideoViewAtIndex(int index, String videoPath, String videoImg) {
        JZVideoPlayerStandard player = new JZVideoPlayerStandard(getContext());
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16);
        lp.topMargin = dp(5);
        lp.bottomMargin = dp(5);
        addView(player, index, lp);
        player.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), videoImg, player.thumbImageView);
    }
}
