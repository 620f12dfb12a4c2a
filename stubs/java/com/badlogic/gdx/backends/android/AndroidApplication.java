/*
 * Stand-in for libGDX's Android host, com.badlogic.gdx.backends.android.AndroidApplication (gdx-backend-android):
 * the served host needs libGDX's native library and EGL, which the host here (Robolectric) lacks. This one shows the
 * graphics view and runs the listener's lifecycle on the main thread (create, resize, a render every frame, pause,
 * resume, dispose). It renders nothing itself: no GL context is made, so Gdx.gl, Gdx.files and Gdx.input stay unset.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {
    protected AndroidGraphics graphics;
    private ApplicationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                listener.render();
                handler.postDelayed(this, 16);
            }
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new AndroidGraphics(this);
        setContentView(graphics.getView());
        listener.create();
        listener.resize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.resume();
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onPause() {
        running = false;
        if (listener != null) {
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            listener.dispose();
        }
        super.onDestroy();
    }
}
