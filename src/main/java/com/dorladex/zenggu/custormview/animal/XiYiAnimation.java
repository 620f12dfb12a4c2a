package com.dorladex.zenggu.custormview.animal;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;

/**
 * 蜥蜴帧动画：依次播放下载的帧图片（setmBitmapResourcePath），间隔 setGapTime 毫秒
 */
public class XiYiAnimation extends FrameAnimation {

    public XiYiAnimation(Context context) {
        super(context);
    }

    public XiYiAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
