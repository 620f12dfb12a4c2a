package com.dorladex.zenggu.utils;

import android.content.Context;

import com.caltenex.broken.media.ShakeDetector;

/**
 * 旧版页面的摇一摇监听，即 com.caltenex.broken.media.ShakeDetector；stop() 取消监听
 */
public class SensorManagerHelper extends ShakeDetector {
    public interface OnShakeListener extends ShakeListener {
    }

    public SensorManagerHelper(Context context) {
        super(context);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        setListener(listener);
    }
}
