package com.caltenex.broken.media;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Accelerometer shake detection: a change of acceleration faster than SPEED_THRESHOLD between two
 * readings counts as a shake. Listening starts when a listener is set; each context listens through
 * one detector, so a new detector for the same context replaces the earlier one.
 */
public class ShakeDetector implements SensorEventListener {
    private static final Map<Context, ShakeDetector> active = new WeakHashMap<Context, ShakeDetector>();

    //速度阈值，摇晃速度达到该值后产生作用
    private static final int SPEED_THRESHOLD = 3000;
    //两次检测的时间间隔
    private static final int UPDATE_INTERVAL_TIME = 50;
    //一次摇晃只回调一次：回调后这段时间内的读数不再算作新的摇晃
    private static final int SHAKE_QUIET_TIME = 1500;

    private SensorManager sensorManager;
    private Context context;
    private ShakeListener listener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private long lastShakeTime;

    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
        ShakeDetector previous = active.put(context, this);
        if (previous != null && previous != this && previous.sensorManager != null) {
            previous.sensorManager.unregisterListener(previous);
        }
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /** Stops listening and lets go of the context. */
    public void stop() {
        if (active.get(context) == this) {
            active.remove(context);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (timeInterval < UPDATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_THRESHOLD && listener != null && currentUpdateTime - lastShakeTime > SHAKE_QUIET_TIME) {
            lastShakeTime = currentUpdateTime;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
