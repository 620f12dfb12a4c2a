/*
 * Shows a full-screen system-error-type overlay with one of five update or error layouts, chosen
 * by ScreenConfigSetting.CurrentSystemErrorType. It shares the ControlConstant.isShown gate with
 * the other overlays. For ROBOTSYSTEM, a Timer sends messages to the handler, which advances a
 * progress bar and then switches the screen to an error state and stops the timer. hidePopupWindow
 * releases the sound pool, removes the view, stops the timer and resets the progress.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.service.ControlConstant;

import java.util.Timer;
import java.util.TimerTask;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

//显示提示更新系统的通知
public class ShowUpdateSystem {
    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    TextView tv_update, tv_update_notice;
    ImageView imageView;
    int soundId;
    /**
     * Created in showPopupWindow even when the shared gate refuses the call, and released and
     * nulled in hidePopupWindow.
     */
    SoundPool sp;
    /**
     * Message code that the timer task sends and the handler matches on.
     */
    private final int UPDATE_COLOR = 19088741;
    ZzHorizontalProgressBar zzHorizontalProgressBar;
    /**
     * Progress counter raised by 4 on each tick and reset to 0 when the error state shows or the
     * window is hidden.
     */
    int postion = 0;
    /**
     * Static, so every instance shares the same timer and task; a new changeprograssbar call
     * replaces them.
     */
    private static Timer timer;
    //声明一个任务
    private static TimerTask timerTask;


    /**
     * Uses the same shared isShown gate as the other effects. The window manager comes from the
     * application context, while inflation uses the caller's context and its theme. Exceptions are
     * logged, and a failure before the view is added clears the flag again.
     */
    public void showPopupWindow(Context context) {
        boolean pending = false;
        try {
            if (sp == null) {
                sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }

            if (ControlConstant.isShown) {
                if (ControlConstant.currentRunType.equals("SUIPING")) {
                    MyToast.showToast(context, "碎屏运行中，请先关闭碎屏效果！");
                }
                return;
            }
            else {
                // The flag is claimed before the view is built, and pending records that the catch
                // block must release it if anything below fails.
                ControlConstant.isShown = true;
                pending = true;
                // 获取WindowManager
                mContext=context.getApplicationContext();
                mWindowManager = (WindowManager) mContext
                        .getSystemService(Context.WINDOW_SERVICE);
                // For an unmatched type this is null, and WindowManager.addView rejects a null
                // view by throwing, so the catch block clears the flag again.
                mView = setUpView(context);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                //类型
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                //设置flag
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.format = PixelFormat.TRANSLUCENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                mWindowManager.addView(mView, params);
                // Cleared right after a successful add, so an exception from changeprograssbar is
                // logged without releasing a flag that now belongs to a visible view.
                pending = false;

                // Only the ROBOTSYSTEM layout has the progress bar and text fields that the
                // handler updates.
                if (ScreenConfigSetting.CurrentSystemErrorType.equals("ROBOTSYSTEM")) {
                    changeprograssbar();
                }
            }
        } catch (Exception e) {
            Log.e("异常", e.toString());
            if (pending) {
                ControlConstant.isShown = false;
            }
        }

    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * this object. The view updates in handleMessage run there, not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_COLOR:

                    // Worked example: the first tick arrives after 1000 ms and each later tick
                    // after another 500 ms. The 25th tick brings postion to 100, and the 26th,
                    // about 13.5 s in, brings it to 104, which triggers the error state.
                    postion = postion + 4;
                    if (postion <= 100) {
                        zzHorizontalProgressBar.setProgress(postion);
                    } else {
                        // Past 100, the counter resets, the texts and image switch to their error
                        // versions, the bar is hidden and the timer is cancelled so that no
                        // further ticks arrive.
                        postion = 0;
                        tv_update.setText(R.string.update_error);
                        tv_update_notice.setText(R.string.update_error_notice);
                        imageView.setImageResource(R.drawable.android_error);
                        zzHorizontalProgressBar.setVisibility(View.INVISIBLE);
                        if (timer != null) {
                            timer.cancel();
                        }
                        timerTask = null;
                        timer = null;
                        break;
                    }

                    break;
            }
        }
    };

    /**
     * The sound pool is released unconditionally, but the view is removed only while the shared
     * flag is set and this instance holds a view. If removeView throws, the exception is swallowed
     * before the flag, the timer and postion are reset, so the timer keeps ticking.
     */
    public void hidePopupWindow() {
        try {
            if (sp != null) {
                sp.release();
                sp = null;
            }
            if (ControlConstant.isShown && mView != null) {
                Log.e("碎屏--", "隐藏了--");
                mWindowManager.removeView(mView);
                ControlConstant.isShown = false;
                if (timer != null) {
                    timer.cancel();
                }
                timerTask = null;
                timer = null;
                postion = 0;
                mView = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Inflates with the caller's context rather than the stored application context. Only
     * ROBOTSYSTEM binds the widget fields that the handler uses, and an unmatched type returns
     * null.
     */
    private View setUpView(Context context) {
        LayoutInflater inflater = LayoutInflater
                .from(context);
        View view = null;
        if (ScreenConfigSetting.CurrentSystemErrorType.equals("ROBOTSYSTEM")) {
            view = inflater.inflate(
                    R.layout.update_system, null);
            imageView = (ImageView) view.findViewById(R.id.notice_pic);
            tv_update = (TextView) view.findViewById(R.id.tv_update);
            tv_update_notice = (TextView) view.findViewById(R.id.tv_update_notice);
            zzHorizontalProgressBar = (ZzHorizontalProgressBar) view.findViewById(R.id.progressBar);
        }
        if (ScreenConfigSetting.CurrentSystemErrorType.equals("MIUISYSTEM")) {
            view = inflater.inflate(
                    R.layout.update_layout_sys, null);
        }
        if (ScreenConfigSetting.CurrentSystemErrorType.equals("ANDROIDSYSTEM")) {
            view = inflater.inflate(
                    R.layout.system_lanping, null);
        }
        if (ScreenConfigSetting.CurrentSystemErrorType.equals("NOTICESYSTEM")) {
            view = inflater.inflate(
                    R.layout.lanping_layout, null);
        }
        if (ScreenConfigSetting.CurrentSystemErrorType.equals("WARINGSYSTEM")) {
            view = inflater.inflate(
                    R.layout.lanping_layout2, null);
        }

        return view;
    }

    /**
     * Starts a new Timer whose task fires first after 1000 ms and then every 500 ms, each time
     * sending an UPDATE_COLOR message to the handler.
     */
    public void changeprograssbar() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The message is only built on the Timer thread; all view changes are left to the
                // handler's thread.
                Message message = new Message();
                message.what = UPDATE_COLOR;
                handler.sendMessage(message);

            }

        };
        //启动一个延迟的时间
        timer.schedule(timerTask, 1000, 500);
    }
}
