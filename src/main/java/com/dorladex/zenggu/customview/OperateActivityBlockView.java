/*
 * A card that shows one item, either as a still image or as a video, with a title below it. Both
 * constructors inflate the effect_or_ad_block layout into the card, bind its views, and give the
 * image and video areas the same size. Callers choose a mode with setImageType or setVideoType,
 * and each of these hides the other area. Taps on the image are passed to the listener set with
 * setOnClickListener, if there is one.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoCommunityPlayerStandard;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.OperateOnClickListener;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;

/**
 * 活动
 */

public class OperateActivityBlockView extends CardView {
    protected Context mContext;
    protected View contentView;
    @BindView(R.id.guanggao_img_container)
    ImageView guanggao_img_container;
    @BindView(R.id.video_container)
    JZVideoCommunityPlayerStandard video_container;
    // 广告标题
    @BindView(R.id.ad_title)
    TextView ad_title;

    private int itemWidthAndHeight = 0;

    public OperateActivityBlockView(Context context) {
        super(context);
        mContext = context;
        initViews();

    }

    public OperateActivityBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    private void initViews() {
        // With this card as the root, inflate attaches the layout and returns the root itself. The
        // fields stay null until ButterKnife.bind runs, so binding must come before the
        // layout-param steps below.
        contentView = inflate(mContext, R.layout.effect_or_ad_block, this);
        ButterKnife.bind(this, contentView);
        // The height is three quarters of the screen width less 40 dp. For example, if SCREENWIDTH
        // is 1080 and dip2px(40) gives 120, the width is 960 and the height is 960 * 3 / 4 = 720.
        int width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(40);
        int heidht = width * 3 / 4;
        LoggerUtils.E("宽高", width + "--" + heidht);
        // Only the height comes from the computed size. The width is MATCH_PARENT with 10 dp side
        // margins. The same params object is set on both views, so a later change to it affects
        // both.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        para.height = heidht;
        para.leftMargin = DensityUtil.dip2px(10);
        para.rightMargin = DensityUtil.dip2px(10);
        guanggao_img_container.setLayoutParams(para);
        video_container.setLayoutParams(para);
        // Only the image area forwards taps. A tap while no listener is set does nothing.
        guanggao_img_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateOnClickListener != null) {
                    operateOnClickListener.OnClickImage();
                }
            }
        });
    }

    OperateOnClickListener operateOnClickListener;

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the card's own View click listener.
     */
    public void setOnClickListener(OperateOnClickListener operateOnClickListener) {
        this.operateOnClickListener = operateOnClickListener;
    }

    /**
     * 展示图片
     *
     * @param imageurl 图片url
     * @param title    标题
     */
    public void setImageType(String imageurl, String title) {
        video_container.setVisibility(GONE);
        guanggao_img_container.setVisibility(VISIBLE);
        ImageLoadUtils.glideDefaultIcon(getContext(), imageurl, guanggao_img_container);
        // A null title leaves the previous title text in place.
        if (title != null) {
            ad_title.setText(title);
        }
    }

    /**
     * 展示视频
     *
     * @param videourl 视频地址
     * @param imageurl 图片地址
     * @param title    标题
     */
    public void setVideoType(String videourl, String imageurl, String title) {
        video_container.setVisibility(VISIBLE);
        guanggao_img_container.setVisibility(GONE);
        // In video mode the image URL goes into the player's thumbImageView, not into
        // guanggao_img_container, which is hidden here.
        ImageLoadUtils.glideDefaultIcon(getContext(), imageurl, video_container.thumbImageView);
        video_container.setUp(videourl, 1, "");
        if (title != null) {
            ad_title.setText(title);
        }
    }
}
