package com.dorladex.zenggu.custormview.highscreen;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;

/**
 * 高级碎屏（枪击、砍屏、QIYOU）帧动画：依次播放下载的帧图片（setmBitmapResourcePath），间隔 setGapTime 毫秒
 */
public class QiangJiAnimation extends FrameAnimation {

    public QiangJiAnimation(Context context) {
        super(context);
    }

    public QiangJiAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
