/*
 * Runs MyGame through libGDX as a transparent layer drawn over whatever lies behind the window. A
 * device shake clears ControlConstant.currentRunType, closes the CoreServices view, opens
 * NewMainActivity and finishes. If setup throws, the exception is logged and the activity
 * finishes.
 */
package com.dorladex.zenggu.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.service.CoreServices;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.MyGame;
import com.dorladex.zenggu.utils.SensorManagerHelper;

public class FireActivity extends AndroidApplication {
    SensorManagerHelper sensorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Eight bits each for red, green, blue and alpha give the GL surface an alpha channel,
            // which the transparent format below needs in order to show the content underneath.
            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            config.a = 8;
            config.r = 8;
            config.g = 8;
            config.b = 8;
            initialize(new MyGame(), config);
            // Only a SurfaceView can be placed on top and made transparent; any other view type
            // from the backend is left as it is.
            if (graphics.getView() instanceof SurfaceView) {
                SurfaceView glSurfaceView = (SurfaceView) graphics.getView();
                // setZOrderOnTop puts the surface above the window, and the TRANSPARENT format
                // lets undrawn pixels show what is behind it.
                glSurfaceView.setZOrderOnTop(true);
                glSurfaceView.getHolder().setFormat(
                        PixelFormat.TRANSPARENT);
            }
            sensorHelper = new SensorManagerHelper(
                    this);
            sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                @Override
                public void onShake() {
                    ControlConstant.currentRunType = "";
                    CoreServices.closeView();
                    ActivityUtils.openActivity(FireActivity.this, NewMainActivity.class);
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e("异常", e.toString());
            finish();
        }

    }

    // Every key event is consumed; the effect is left only by shaking the device.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back and menu branches are empty, so both keys are swallowed like every other key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getRepeatCount() == 0)) {
            } else if ((event.getAction() == KeyEvent.ACTION_UP)
                    && (event.getRepeatCount() == 0)) {

            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

        }
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sensorHelper is null if initialize or the view setup threw first; otherwise stop ends
        // shake detection.
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }
}
