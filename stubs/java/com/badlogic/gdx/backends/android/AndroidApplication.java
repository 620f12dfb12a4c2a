/*
 * Stand-in for libGDX's Android host, com.badlogic.gdx.backends.android.AndroidApplication (gdx-backend-android):
 * the served host needs libGDX's native library and EGL, which the host here (Robolectric) lacks. This one shows the
 * graphics view and runs the listener's lifecycle on the main thread: as the served host, create and resize once the
 * view's surface is there, then a render every frame while resumed, pause, resume, dispose. It renders nothing
 * itself: no GL context is made, so Gdx.gl, Gdx.files and Gdx.input stay unset.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {
    protected AndroidGraphics graphics;
    private ApplicationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean created;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running && created) {
                listener.render();
                handler.postDelayed(this, 16);
            }
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new AndroidGraphics(this);
        setContentView(graphics.getView());
        ((SurfaceView) graphics.getView()).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (!created) {
                    AndroidApplication.this.listener.create();
                    created = true;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                AndroidApplication.this.listener.resize(width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            if (created) {
                listener.resume();
            }
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onPause() {
        running = false;
        if (created) {
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            listener.dispose();
        }
        super.onDestroy();
    }
}
