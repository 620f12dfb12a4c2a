package com.dorladex.zenggu.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.CameraRecorder;
import com.caltenex.broken.view.ElectricShockScreenActivity;
import com.caltenex.broken.view.FireActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SensorManagerHelper;
import com.dorladex.zenggu.utils.ShowAnimalUtils;
import com.dorladex.zenggu.utils.ShowCountersignUtils;
import com.dorladex.zenggu.utils.ShowCrackScreenUtils;
import com.dorladex.zenggu.utils.ShowDanMuScreenUtils;
import com.dorladex.zenggu.utils.ShowHighCrackScreenUtils;
import com.dorladex.zenggu.utils.ShowKongbuUtils;
import com.dorladex.zenggu.utils.ShowLanping;
import com.dorladex.zenggu.utils.ShowNewYearUtils;
import com.dorladex.zenggu.utils.ShowTeXiaoUtils;
import com.dorladex.zenggu.utils.ShowUpdateSystem;
import com.dorladex.zenggu.utils.screenrecord.ScreenRecordUtils;

/**
 * 接收 ControlConstant.START_* 广播：倒计时 countDownTime 秒后，在屏幕任意位置点击 clickTotal 次
 * 显示对应效果（倒数第二次点击开始录屏/录像），摇一摇或 closeView() 关闭。
 */
public class CoreServices extends Service {
    private static Context appContext;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static String currentAction = "";
    //计数用的透明浮窗
    private static View clickView;
    private static SensorManagerHelper sensorHelper;
    private static boolean openedActivity = false;

    private static ShowCrackScreenUtils crackScreenUtils;
    private static ShowHighCrackScreenUtils highCrackScreenUtils;
    private static ShowKongbuUtils kongbuUtils;
    private static ShowTeXiaoUtils teXiaoUtils;
    private static ShowDanMuScreenUtils danMuScreenUtils;
    private static ShowAnimalUtils animalUtils;
    private static ShowNewYearUtils newYearUtils;
    private static ShowUpdateSystem updateSystem;
    private static ShowLanping lanping;
    private static ShowCountersignUtils countersignUtils;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        IntentFilter filter = new IntentFilter();
        String[] actions = {ControlConstant.START_SUIPING, ControlConstant.START_HIGH_SUIPING, ControlConstant.START_KONGBU,
                ControlConstant.START_TEXIAO, ControlConstant.START_DANMU, ControlConstant.START_ANIMAL,
                ControlConstant.START_NEWYEAR, ControlConstant.START_UPDATE, ControlConstant.START_LANPING,
                ControlConstant.START_Fire, ControlConstant.START_DIANJI, ControlConstant.START_COUNTERSIGN_NEWYEAR};
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //以 action 启动服务时与收到广播相同
        if (intent != null && intent.getAction() != null) {
            receiver.onReceive(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        closeView();
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("CoreServices", intent.getAction());
            closeView();
            currentAction = intent.getAction();
            if (currentAction.equals(ControlConstant.START_COUNTERSIGN_NEWYEAR)) {
                //口令贺卡是收到的人自己打开，直接显示
                showEffect();
            } else {
                handler.postDelayed(showClickView, ScreenConfigSetting.countDownTime * 1000L);
            }
        }
    };

    //倒计时结束，开始统计点击
    private static Runnable showClickView = new Runnable() {
        @Override
        public void run() {
            clickView = new FrameLayout(appContext) {
                int count = 0;

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        count++;
                        if (count == ScreenConfigSetting.clickTotal - 1 || ScreenConfigSetting.clickTotal <= 1) {
                            startRecord();
                        }
                        if (count >= ScreenConfigSetting.clickTotal) {
                            removeClickView();
                            showEffect();
                        }
                    }
                    return super.onTouchEvent(event);
                }
            };
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.format = PixelFormat.TRANSLUCENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).addView(clickView, params);
        }
    };

    private static void removeClickView() {
        try {
            if (clickView != null) {
                ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).removeView(clickView);
            }
        } catch (Exception e) {
        }
        clickView = null;
    }

    //开始录屏和前置摄像头录像
    private static void startRecord() {
        if (ScreenConfigSetting.isScreenRecording) {
            ScreenRecordUtils.getIstance().startRecord();
        }
        if (ScreenConfigSetting.isRecordingVideo) {
            try {
                CameraRecorder.getInstance().addPreview(appContext, new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        try {
                            CameraRecorder.getInstance().startRecording(appContext, holder);
                        } catch (Exception e) {
                            Log.e("CoreServices", e.toString());
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                    }
                });
            } catch (Exception e) {
                Log.e("CoreServices", e.toString());
            }
        }
    }

    private static void showEffect() {
        String action = currentAction;
        try {
            showEffect(action);
        } catch (Exception e) {
            Log.e("CoreServices", e.toString());
        }
        registerShake();
    }

    //显示 action 对应的效果
    private static void showEffect(String action) {
        if (action.equals(ControlConstant.START_SUIPING)) {
            ControlConstant.currentRunType = "SUIPING";
            crackScreenUtils = new ShowCrackScreenUtils();
            crackScreenUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_HIGH_SUIPING)) {
            highCrackScreenUtils = new ShowHighCrackScreenUtils();
            highCrackScreenUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_KONGBU)) {
            kongbuUtils = new ShowKongbuUtils();
            kongbuUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_TEXIAO)) {
            teXiaoUtils = new ShowTeXiaoUtils();
            teXiaoUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_DANMU)) {
            danMuScreenUtils = new ShowDanMuScreenUtils();
            danMuScreenUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_ANIMAL)) {
            animalUtils = new ShowAnimalUtils();
            animalUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_NEWYEAR)) {
            newYearUtils = new ShowNewYearUtils();
            newYearUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_UPDATE)) {
            updateSystem = new ShowUpdateSystem();
            updateSystem.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_LANPING)) {
            lanping = new ShowLanping();
            lanping.showPopupWindow(appContext, ScreenConfigSetting.width);
        } else if (action.equals(ControlConstant.START_COUNTERSIGN_NEWYEAR)) {
            countersignUtils = new ShowCountersignUtils();
            countersignUtils.showPopupWindow(appContext);
        } else if (action.equals(ControlConstant.START_Fire) || action.equals(ControlConstant.START_DIANJI)) {
            appContext.startActivity(effectActivity(appContext, action));
            openedActivity = true;
        }
    }

    /**
     * 火焰和电击使用 com.caltenex.broken.view 的界面：按 ScreenConfigSetting 设置好后返回打开它的 Intent，
     * 摇一摇后回到 NewMainActivity
     */
    public static Intent effectActivity(Context context, String action) {
        String[] fireTypes = {"NORMAL_FIRL", "GREEN_FIRL", "BLUE_FIRL", "PURPLE_FIRL"};
        AppState.specialEffectType = fireTypes[ScreenConfigSetting.CurrentFireType];
        AppState.keepFireOn = ScreenConfigSetting.isKeepFire;
        AppState.lightningColor = ScreenConfigSetting.currentElectricColor;
        AppState.serviceClass = NewMainActivity.class;
        Intent intent = new Intent(context, action.equals(ControlConstant.START_Fire) ? FireActivity.class : ElectricShockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void registerShake() {
        sensorHelper = new SensorManagerHelper(appContext);
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                boolean activityShown = openedActivity;
                ControlConstant.currentRunType = "";
                closeView();
                //火焰和电击界面自己回到首页
                if (!activityShown) {
                    Intent intent = new Intent(appContext, NewMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 关闭倒计时、点击统计、录制和所有显示的效果
     */
    public static void closeView() {
        handler.removeCallbacks(showClickView);
        if (appContext == null) {
            return;
        }
        removeClickView();
        if (sensorHelper != null) {
            sensorHelper.stop();
            sensorHelper = null;
        }
        openedActivity = false;
        ScreenRecordUtils.getIstance().stopRecord();
        try {
            CameraRecorder.getInstance().stopRecording();
        } catch (Exception e) {
        }
        if (crackScreenUtils != null) {
            crackScreenUtils.hidePopupWindow();
        }
        if (highCrackScreenUtils != null) {
            highCrackScreenUtils.hidePopupWindow();
        }
        if (kongbuUtils != null) {
            kongbuUtils.hidePopupWindow();
        }
        if (teXiaoUtils != null) {
            teXiaoUtils.hidePopupWindow();
        }
        if (danMuScreenUtils != null) {
            danMuScreenUtils.hidePopupWindow();
        }
        if (animalUtils != null) {
            animalUtils.hidePopupWindow();
        }
        if (newYearUtils != null) {
            newYearUtils.hidePopupWindow();
        }
        if (updateSystem != null) {
            updateSystem.hidePopupWindow();
        }
        if (lanping != null) {
            lanping.hidePopupWindow();
        }
        if (countersignUtils != null) {
            countersignUtils.hidePopupWindow();
        }
        crackScreenUtils = null;
        highCrackScreenUtils = null;
        kongbuUtils = null;
        teXiaoUtils = null;
        danMuScreenUtils = null;
        animalUtils = null;
        newYearUtils = null;
        updateSystem = null;
        lanping = null;
        countersignUtils = null;
    }
}
