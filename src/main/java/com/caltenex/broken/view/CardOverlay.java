/*
 * Adds a full-screen, translucent system overlay window that plays a frame animation with a
 * greeting, and removes it again. show() fetches the WindowManager, builds the view through
 * createView() and adds it. dismiss() removes that view. createView() reads AppState.pendingList,
 * greetingText and frameGapTime once, when show() runs, so later changes to them do not reach a
 * view already on screen. Calling dismiss() before show() throws inside its try and is silently
 * ignored.
 */
package com.caltenex.broken.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppState;

/**
 * Full-screen system window that shows a frame animation, its frames and gap taken from AppState,
 * with the text in AppState.greetingText.
 */
public class CardOverlay {
    private View view = null;
    private WindowManager windowManager = null;
    private Context context = null;
    public Boolean isShowing = false;
    ImageView imageView;


    private float scaleX;
    private float scaleY = 1f;
    private float alpha = 1f;
    private int interval = 50;
    private final int clockRate = 1193046;

    //显示卡片动画浮层

    public void show(Context mContext) {

        this.context = mContext;
        // Each show() overwrites windowManager and view, so dismiss() can only remove the window
        // added by the most recent show().
        windowManager = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        view = createView();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system window type rather than an activity window, so the overlay draws above other
        // apps; with FLAG_NOT_TOUCHABLE below, touches pass through to whatever lies beneath.
        params.type = LayoutParams.TYPE_SYSTEM_OVERLAY;


        //设置flag
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                | LayoutParams.FLAG_KEEP_SCREEN_ON
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | LayoutParams.FLAG_FULLSCREEN;

        //设置效果为背景透明.
        params.format = PixelFormat.TRANSLUCENT;
        // FILL_PARENT in both directions, together with FLAG_LAYOUT_IN_SCREEN and
        // FLAG_LAYOUT_NO_LIMITS, makes the window span the whole screen.
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.FILL_PARENT;
        params.gravity = Gravity.CENTER;
        if (view != null) windowManager.addView(view, params);
    }

    //移除浮层
    public void dismiss() {
        // removeView throws if the view is null or not attached; the empty catch swallows that,
        // and view is cleared only when removal succeeds.
        try {
            windowManager.removeView(view);
            view = null;
        } catch (Exception e) {
        }

    }

    //创建卡片动画View
    private View createView() {
        View v = LayoutInflater.from(context).inflate(R.layout.show_card_layout, null);
        TextView textView = (TextView) v.findViewById(R.id.fall_content_text);
        FrameAnimation mFrameAnimation = (FrameAnimation) v.findViewById(R.id.animal_content);
        // The frame list, the listener and the gap are all set before start() is called below.
        mFrameAnimation.setmBitmapResourcePath(AppState.pendingList);
        textView.setText(AppState.greetingText);
        // Both callbacks are empty, so the end of the animation leaves the overlay on screen; only
        // dismiss() removes it.
        mFrameAnimation.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {
            }
        });

        mFrameAnimation.setGapTime(AppState.frameGapTime);
        mFrameAnimation.start();
        return v;
    }
}
