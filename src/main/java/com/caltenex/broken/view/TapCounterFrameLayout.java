package com.caltenex.broken.view;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.caltenex.broken.callback.BroadcastListener;
import com.caltenex.broken.media.AppState;

/**
 * 统计窗口外部的点击次数
 */
public class TapCounterFrameLayout extends FrameLayout {
    private int touchCount = 0; // 点击次数
    private BroadcastListener listener;

    public TapCounterFrameLayout(Context context, BroadcastListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_OUTSIDE arrives only because the window sets FLAG_WATCH_OUTSIDE_TOUCH. Taps count
        // only while the global tapEnabled is on.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && AppState.tapEnabled) {

            touchCount += 1;
            Log.e("当前设置次数", AppState.tapTimes + "--" + touchCount);
            // With one tap, trigger, attach and release all run together. With tapTimes 3, tap 2
            // runs attach and release and tap 3 runs trigger. A tapTimes of 0 or less counts taps
            // but never fires.
            if (AppState.tapTimes == 1) {
                if (touchCount == AppState.tapTimes) {
                    listener.onTrigger();
                    listener.onAttachSurface();
                    listener.onReleaseResources();
                    AppState.tapEnabled = false;
                    touchCount = 0;
                }

            } else if (AppState.tapTimes > 1) {
                if (touchCount == AppState.tapTimes - 1) {
                    listener.onAttachSurface();
                    listener.onReleaseResources();
                }
                if (touchCount == AppState.tapTimes) {

                    listener.onTrigger();
                    AppState.tapEnabled = false;
                    touchCount = 0;

                }
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置监听器
     */
    public void setLIstenser(BroadcastListener listener) {
        this.listener = listener;
    }
}
