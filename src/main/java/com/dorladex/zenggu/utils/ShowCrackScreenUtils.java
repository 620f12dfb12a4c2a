/*
 * Shows a full-screen image loaded from ScreenConfigSetting.CurrentCrackScreenUrl as a
 * non-touchable system overlay, and removes it again. showPopupWindow inflates the layout, starts
 * the image load and adds the window; hidePopupWindow removes the view held in mView. There is no
 * already-shown check, so each show adds a new window.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.dorladex.zenggu.R;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class ShowCrackScreenUtils {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    private DanmakuContext danmakuContext;
    IDanmakuView danmakuView;
    public void showPopupWindow(Context context) {

        // The window manager comes from the application context, while setUpView inflates the
        // layout with the context passed in.
        mContext = context.getApplicationContext();
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mView = setUpView(context);
            LayoutParams mParams = new LayoutParams();
            mParams.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
            // FLAG_NOT_TOUCHABLE lets touches reach the apps underneath, and FLAG_LAYOUT_IN_SCREEN
            // places the window over the whole screen.
            mParams.flags = LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.width =LayoutParams.MATCH_PARENT;
            mParams.height =LayoutParams.MATCH_PARENT;
            mParams.gravity = Gravity.CENTER;

            mWindowManager.addView(mView, mParams);
    }

    /**
     * 隐藏弹出框
     *
     */
    public void hidePopupWindow() {
        try {
            // Exceptions from removeView are swallowed.
            mWindowManager.removeView(mView);
            // Cleared only after removeView succeeds, so a failed removal keeps the reference.
            mView = null;
        } catch (Exception e) {
        }
    }

    /**
     * 初始化界面控件
     */
    private View setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_kongbu, null);
        ImageView img= (ImageView) view.findViewById(R.id.img_kongbu);
        // The URL is read on each setUpView call, so a change to CurrentCrackScreenUrl takes
        // effect on the next show.
        ImageLoadUtils.glideLoadNoLoadStyleNetImages(context,ScreenConfigSetting.CurrentCrackScreenUrl,img);
        return view;
    }

}
