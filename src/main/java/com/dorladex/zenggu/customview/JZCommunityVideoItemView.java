/*
 * A LinearLayout that inflates community_video_item_layout and binds a
 * JZVideoCommunityPlayerStandard and a LinearLayout. It then resizes the player to 16:9, using the
 * screen width minus 40dp as the width. setData loads the thumbnail through ImageLoadUtils and
 * sets up the player with the URL and name. When the view is detached from the window while it is
 * not GONE and its player reports isCurrentPlay(), every video is released.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoCommunityPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

public class JZCommunityVideoItemView extends LinearLayout {
    protected View contentView;
    protected Context mContext;
    @BindView(R.id.community_video)
    JZVideoCommunityPlayerStandard video_item_jcv;
    @BindView(R.id.community_layout)
    LinearLayout community_layout;

    int width = 0;
    int height = 0;

    public JZCommunityVideoItemView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public JZCommunityVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public void initViews() {
        contentView = inflate(mContext, R.layout.community_video_item_layout, this);
        ButterKnife.bind(this, contentView);
        // changeSize reads video_item_jcv, so it must run after ButterKnife.bind has set that
        // field.
        changeSize();
    }

    /**
     * 根据屏幕分辨率重新计算Video的高宽
     */
    public void changeSize() {
        width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(40);
        // Height keeps a 16:9 ratio with integer division; for example, width 1000 gives 1000 * 9
        // / 16 = 562.
        height = width * 9 / 16;
        // Reuses the player's existing layout params from the inflated layout and changes only
        // width and height.
        ViewGroup.LayoutParams layoutParams = video_item_jcv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        video_item_jcv.setLayoutParams(layoutParams);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Acts only for a view that is not GONE and whose player passes isCurrentPlay(); any exception is
            // only logged.
            if (video_item_jcv != null && getVisibility() != GONE && video_item_jcv.isCurrentPlay()) {
                JZVideoPlayer.releaseAllVideos();
            }
        } catch (Exception e) {
            Log.e("ssss", "getVisibility()为空");
        }
    }

    /**
     * 加载数据
     *
     * @param videoUrl
     */
    public void setData(String videoUrl, String name, String thumbnail) {
        // The thumbnail goes into thumbImageView; setUp() gets the URL, the value 1 and the name wrapped in an
        // array.
        ImageLoadUtils.glideDefaultIcon(mContext, thumbnail, video_item_jcv.thumbImageView);
        video_item_jcv.setUp(videoUrl, 1, new Object[]{name});
    }
}
