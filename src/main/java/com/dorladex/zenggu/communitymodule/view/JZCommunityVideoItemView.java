/*
 * Layout for one community video item. Both constructors run initViews, which inflates a layout
 * holding a video player, binds its views and sizes the player, so all of that is done before any
 * setData call. setData then loads a thumbnail image into the player and gives it the video URL
 * and title. On detach it releases all videos, but only if its own player is the one currently
 * playing.
 */
package com.dorladex.zenggu.communitymodule.view;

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
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;

public class JZCommunityVideoItemView extends LinearLayout {

    @BindView(R.id.community_video)
    JZVideoCommunityPlayerStandard video_item_jcv;
    @BindView(R.id.community_layout)
    LinearLayout community_layout;
    int width = 0, height = 0;
    protected View contentView;
    protected Context mContext;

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
        // Passing this as the root attaches the layout inside this LinearLayout. Binding has to
        // follow the inflate so that changeSize finds video_item_jcv already set.
        contentView = inflate(mContext, R.layout.community_video_item_layout, this);
        ButterKnife.bind(this, contentView);
        changeSize();

    }

    /**
     * Makes the player a 16:9 box as wide as ConfigSetting.width less 20dp. For example, a width
     * of 1080 px where 20dp is 60 px gives width 1020 and height 1020*9/16 = 573 by integer
     * division.
     */
    public void changeSize() {
        width = ConfigSetting.width - DensityUtil.dip2px(mContext, 20);
        height = width * 9 / 16;

        ViewGroup.LayoutParams linearParams = video_item_jcv.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        video_item_jcv.setLayoutParams(linearParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Releasing only when this item's player is current and the view is not GONE means
            // detaching other items leaves playback alone. Any exception here is only logged.
            if (video_item_jcv != null && getVisibility() != View.GONE && video_item_jcv.isCurrentPlay()) {
                JZVideoPlayer.releaseAllVideos();
            }
        } catch (Exception e) {
            Log.e("ssss", "getVisibility()为空");
        }

    }

    public void setData(String url, String title, String videophoto) {
        ImageLoadUtils.glideLoadChangImages(mContext, videophoto, video_item_jcv.thumbImageView);
        video_item_jcv.setUp(url, 1, title);
    }
}
