package com.dorladex.zenggu.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;

/**
 * Fingerprint scan animation: loops drawable frames until stopped.
 */
public class FingerFrameAnimation extends FrameAnimation {
    public FingerFrameAnimation(Context context) {
        super(context);
    }

    public FingerFrameAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapResoursID(int[] ids) {
        setBitmapIds(ids);
    }
}
