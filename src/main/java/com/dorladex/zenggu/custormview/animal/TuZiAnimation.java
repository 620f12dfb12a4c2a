package com.dorladex.zenggu.custormview.animal;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;

/**
 * 兔子帧动画：依次播放下载的帧图片（setmBitmapResourcePath），间隔 setGapTime 毫秒
 */
public class TuZiAnimation extends FrameAnimation {

    public TuZiAnimation(Context context) {
        super(context);
    }

    public TuZiAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
