package com.dorladex.zenggu.utils;

import android.content.Context;
import android.hardware.SensorManager;

import com.caltenex.broken.media.ShakeDetector;

/**
 * 旧版页面的摇一摇监听，即 com.caltenex.broken.media.ShakeDetector；stop() 取消监听
 */
public class SensorManagerHelper extends ShakeDetector {
    private Context context;

    public interface OnShakeListener extends ShakeListener {
    }

    public SensorManagerHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        setListener(listener);
    }

    public void stop() {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }
}
