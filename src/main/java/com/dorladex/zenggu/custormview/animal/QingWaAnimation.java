package com.dorladex.zenggu.custormview.animal;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;

/**
 * 青蛙帧动画：依次播放下载的帧图片（setmBitmapResourcePath），间隔 setGapTime 毫秒
 */
public class QingWaAnimation extends FrameAnimation {

    public QingWaAnimation(Context context) {
        super(context);
    }

    public QingWaAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
