/*
 * A list item that plays one video entry in an embedded JZVideoPlayerStandard sized to a 16:9
 * strip. The constructors inflate the layout, bind the views and set the player and preview
 * heights. setData then fills in the author, view count, player URL, title and thumbnail. When the
 * view is detached while its player is the one currently playing, onDetachedFromWindow stops
 * playback and resets that player.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.util.Random;

public class JZVideoItemView extends LinearLayout {

    protected View contentView;
    protected Context mContext;
    @BindView(R.id.yulan_layout)
    RelativeLayout yulan_layout;//预览图
    @BindView(R.id.girls_author)
    TextView girls_author;
    @BindView(R.id.girls_see_count_one)
    TextView girls_see_count_one;//播放次数
    ServerNewsEntity serverNewsEntity;

    @BindView(R.id.video_item_jcv)
    JZVideoPlayerStandard video_item_jcv;

    @BindView(R.id.jz_video_layout)
    LinearLayout jz_video_layout;

    String htmlc = "";

    public JZVideoItemView(Context context) {
        super(context);

        mContext = context;
        initViews();
    }

    public JZVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    public void initViews() {
        contentView = inflate(mContext, R.layout.jz_video_layout_item, this);
        ButterKnife.bind(this, contentView);
        changeSize();
    }

    /**
     * Heights come from ConfigSetting.width in integer math: a width of 1080 gives 1080 * 9 / 16 =
     * 607. This runs inside initViews after binding, since both views must already be non-null.
     */
    public void changeSize() {
        ViewGroup.LayoutParams linearParams = video_item_jcv.getLayoutParams();
        linearParams.height = ConfigSetting.width * 9 / 16;
        video_item_jcv.setLayoutParams(linearParams);

        ViewGroup.LayoutParams linearParams2 = yulan_layout.getLayoutParams();
        linearParams2.height = ConfigSetting.width * 9 / 16;
        yulan_layout.setLayoutParams(linearParams2);
    }

    String video_path = "";

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {

            // Only a visible item whose player is the current one is torn down; any exception
            // during teardown is caught and logged.
            if (video_item_jcv != null && getVisibility() != GONE && video_item_jcv.isCurrentPlay()) {
                Log.e("ssss", "移除屏幕了" + getVisibility() + "" + video_item_jcv.isCurrentPlay());
                video_item_jcv.cancelProgressTimer();
                // Clears the saved progress for this URL, releases all players, resets this one to
                // an empty URL and clears the media manager's current source.
                JZVideoPlayer.clearSavedProgress(getContext(), String.valueOf(video_item_jcv.getCurrentUrl()));
                JZVideoPlayer.releaseAllVideos();
                video_item_jcv.setUp("", JZVideoPlayer.SCREEN_WINDOW_LIST, video_item_jcv.objects);
                JZMediaManager.setCurrentDataSource("");
            }

        } catch (Exception e) {
            Log.e("ssss", "getVisibility()为空");
        }
    }

    public void setData(final ServerNewsEntity serverNewsEntity) {
        this.serverNewsEntity = serverNewsEntity;
        if (serverNewsEntity != null) {
            initAppInfo();
        }
    }

    public void initAppInfo() {
        girls_author.setText(serverNewsEntity.getAuthor());
        // The text shown combines getLiulannum() with a random value from getRumdom, followed by
        // the views suffix.
        girls_see_count_one.setText(serverNewsEntity.getLiulannum()+getRumdom() + "次浏览");
        video_item_jcv.setTag(serverNewsEntity.getHtmlurl());
        video_item_jcv.setUp(serverNewsEntity.getHtmlurl(), JZVideoPlayer.SCREEN_WINDOW_LIST, serverNewsEntity.getTitle());
        ImageLoadUtils.loadVideoNetImages(mContext, serverNewsEntity.getImage1(), video_item_jcv.thumbImageView);
    }

    public int getRumdom() {
        Random random = new Random();
        // Same formula as in GirlsAPPDownloadView: the result lies in 10000..11000.
        return random.nextInt(11000) % (10000 - 9000 + 1) + 10000;
    }

}
