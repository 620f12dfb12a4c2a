/*
 * Shows a full-screen, non-touchable, hardware-accelerated system overlay that plays a frame
 * animation, and can play a packaged sound through the ringtone service. showPopupWindow stores
 * the application context and gets setUpView's view from ScreenConfigSetting.currentHighScreenType
 * before adding it to the window manager. All three animation types inflate the same layout and
 * feed it the same cached frame list from ScreenConfigSetting. Only the gap value differs: 15 for
 * QIYOU and QIANGJI, 37 for KANPING. hidePopupWindow removes the view, and playMusic depends on
 * the context stored by showPopupWindow.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.highscreen.QiangJiAnimation;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class ShowHighCrackScreenUtils {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;

    public void showPopupWindow(Context context) {
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE|WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);

    }

    /**
     * Any exception is swallowed, and mView is set to null only when removal succeeded.
     */
    public void hidePopupWindow() {
        try {
            mWindowManager.removeView(mView);
            mView = null;
        } catch (Exception e) {
        }

    }


    private View setUpView(Context context) {
        View view = null;
        // A null type throws NullPointerException from the String switch, and any other value
        // leaves view null.
        switch (ScreenConfigSetting.currentHighScreenType){
            case "QIYOU":
                view = LayoutInflater.from(context).inflate(R.layout.show_high_screen, null);
                final QiangJiAnimation qiyou = view.findViewById(R.id.high_screen);
                qiyou.setmBitmapResourcePath(ScreenConfigSetting.cacheHighScreenEntityList);
                // Both listener methods are empty, so the animation's start and stop events
                // trigger nothing here.
                qiyou.setOnFrameFinisedListener(new QiangJiAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });
                // This gap value is the only setting that sets this branch apart from QIANGJI's,
                // and KANPING uses 37.
                qiyou.setGapTime(15);
                qiyou.start();
                break;
            case "KANPING":
                view = LayoutInflater.from(context).inflate(R.layout.show_high_screen, null);
                final QiangJiAnimation kanping = view.findViewById(R.id.high_screen);
                kanping.setmBitmapResourcePath(ScreenConfigSetting.cacheHighScreenEntityList);
                kanping.setOnFrameFinisedListener(new QiangJiAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });
                kanping.setGapTime(37);
                kanping.start();
                break;
            case "QIANGJI":
                view = LayoutInflater.from(context).inflate(R.layout.show_high_screen, null);
                final QiangJiAnimation qiangji = view.findViewById(R.id.high_screen);
                qiangji.setmBitmapResourcePath(ScreenConfigSetting.cacheHighScreenEntityList);
                qiangji.setOnFrameFinisedListener(new QiangJiAnimation.OnFrameFinishedListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });
                qiangji.setGapTime(15);
                qiangji.start();
                break;
        }

        return view;
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id and plays it as
     * a ringtone. mContext is set only by showPopupWindow, so calling this first throws
     * NullPointerException, which the catch prints. The same happens if getRingtone returns null.
     */
    public void playMusic(int mThreadNewSoundId) {
        try {
            Uri outSideUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + mThreadNewSoundId);
            RingtoneManager.getRingtone(mContext, outSideUri).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
