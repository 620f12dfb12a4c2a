package com.caltenex.broken.view;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ShakeDetector;
import com.caltenex.broken.service.BrokenCoreService;

/**
 * libGDX fire particle screen drawn on a translucent surface above other windows.
 */
public class FireActivity extends AndroidApplication {
    ShakeDetector shakeDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            AppState.activityStack.add(this);
            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            // An 8-bit alpha channel is required for the translucent surface below.
            config.a= 8;
            config.r= 8;
            config.g= 8;
            config.b = 8;
            initialize(new ParticleScreen(), config);
            // Only a SurfaceView can be put on top and made translucent. Any other view is left as
            // it is.
            if (graphics.getView() instanceof SurfaceView) {
                SurfaceView glView = (SurfaceView) graphics.getView();
                glView.setZOrderOnTop(true);
                glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }

            //摇动时结束效果并返回
            shakeDetector = new ShakeDetector(this);
            shakeDetector.setListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    // Resets all effects, opens serviceClass and then finishes.
                    BrokenCoreService.stopAllEffects();
                    Intent intent = new Intent();
                    intent.setClass(FireActivity.this, AppState.serviceClass);
                    startActivity(intent);
                    finish();
                }
            });
            Log.e("FireActivity", "执行---");
        } catch (Exception exception) {
            Log.e("异常",exception.toString());
            // Setup failure closes the activity.
            finish();
        }
    }

    //拦截所有按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The branches for back and menu do nothing. Every key, these included, falls through to
        // the return below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
            } else if (event.getAction() == KeyEvent.ACTION_UP
                    && event.getRepeatCount() == 0) {
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
        }

        // Returning true consumes every key event, so no key reaches the activity. A shake is the
        // way out.
        return true;

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }
}
