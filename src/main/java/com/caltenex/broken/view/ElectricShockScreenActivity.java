package com.caltenex.broken.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ShakeDetector;
import com.caltenex.broken.service.BrokenCoreService;

/**
 * Full-screen lightning effect that back does not close. A shake is the way out.
 */
public class ElectricShockScreenActivity extends Activity {
    ShakeDetector shakeDetector;
    LightningSurfaceView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registered so AppState.finishAllActivities can close it.
            AppState.activityStack.add(this);
            //全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            view = new LightningSurfaceView(this, null);
            this.setContentView(view);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            //摇动时结束效果并返回
            shakeDetector = new ShakeDetector(this);
            shakeDetector.setListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    // Resets all effects and opens serviceClass before clearing the canvas,
                    // stopping the sound and finishing.
                    BrokenCoreService.stopAllEffects();
                    Intent intent = new Intent();
                    intent.setClass(ElectricShockScreenActivity.this, AppState.serviceClass);
                    startActivity(intent);
                    try {
                        view.clearCanvas();
                        view.stopZapSound();

                    } catch (Exception ignored) {
                    }
                    finish();
                }
            });
        } catch (Exception exception) {

            // If setup fails, the activity closes instead of staying on screen half built.
            finish();
        }
    }

    /**
     * Back is ignored on purpose, so only a shake ends the effect.
     */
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
