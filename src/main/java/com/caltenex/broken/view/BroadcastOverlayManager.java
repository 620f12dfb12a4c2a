package com.caltenex.broken.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.caltenex.broken.callback.BroadcastListener;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.service.BrokenCoreService;

/**
 * Full-screen overlay that counts outside taps and, on reaching AppState.tapTimes, shows the
 * effect named by the action.
 */
public class BroadcastOverlayManager {

    private View overlayView = null;
    private WindowManager windowManager = null;
    private Context context = null;
    public Boolean isShowing = false;

    private String broadcastAction = null;

    /**
     * 显示
     *
     * @param context 上下文
     */
    public void show(Context context, String action) {

        this.broadcastAction = action;
        // onTrigger reads this static value, not broadcastAction, so a later show with another
        // action changes what an earlier overlay triggers.
        AppState.currentAction = action;
        Log.e("当前点击广播", AppState.currentAction + "ss");
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        // 初始化浮层视图
        this.overlayView = createOverlayView(context);

        // 创建窗口参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;// 系统窗口
        // FLAG_NOT_TOUCHABLE passes every touch to the windows below, and FLAG_WATCH_OUTSIDE_TOUCH
        // reports each one as ACTION_OUTSIDE for counting. FLAG_KEEP_SCREEN_ON holds the screen on
        // while the window is attached.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不可获取焦点、不可触摸、全屏、监听外部点击
        params.format = PixelFormat.TRANSLUCENT; // 透明的背景
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 与屏幕等宽高
        params.gravity = Gravity.CENTER;

        // 将浮层添加到窗口
        windowManager.addView(overlayView, params);
        this.isShowing = true;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Acts only when isShowing is true and a view is held; otherwise the window stays
        // attached.
        if (this.isShowing && this.overlayView != null) {
            windowManager.removeView(this.overlayView);
            this.isShowing = false;

            this.overlayView = null;
        }
    }

    private View createOverlayView(Context context) {

        TapCounterFrameLayout layout = new TapCounterFrameLayout(context, new BroadcastListener() {
            @Override
            public void onTrigger() {

                Log.e("当前广播", AppState.currentAction + "ss");
                // A null currentAction throws here, and an unknown action does nothing.
                switch (AppState.currentAction) {
                    case "com.caltenex.broken.SHOW_ONLY_IMAGE":
                        BrokenCoreService.showEffect("com.caltenex.broken.SHOW_ONLY_IMAGE");
                        Intent only_image = new Intent("com.caltenex.broken.SHOW_ONLY_IMAGE");
                        break;

                    case "com.caltenex.broken.SHOW_ONLY_FRAME":
                        Intent only_frame = new Intent("com.caltenex.broken.SHOW_ONLY_FRAME");
                        BrokenCoreService.showEffect("com.caltenex.broken.SHOW_ONLY_FRAME");
                        break;


                    case "com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS":
                        Intent only_ani = new Intent("com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS");
                        BrokenCoreService.showEffect("com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS");
                        break;

                    case "com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW":
                        Intent only_company = new Intent("com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW");
                        BrokenCoreService.showEffect("com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW");
                        break;


                }

            }

            @Override
            public void onAttachSurface() {

                // When tapTimes is above 1, this runs one tap before onTrigger.
                BrokenCoreService.attachSurfaceCallback();
            }

            @Override
            public void onReleaseResources() {

                BrokenCoreService.releaseResources();
            }
        });

        return layout;
    }

}
