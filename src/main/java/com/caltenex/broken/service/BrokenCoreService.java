package com.caltenex.broken.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;

import com.caltenex.broken.media.ActionHolder;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.CameraRecorder;
import com.caltenex.broken.media.ScreenRecorder;
import com.caltenex.broken.media.ShakeDetector;
import com.caltenex.broken.view.BroadcastOverlayManager;
import com.caltenex.broken.view.CardOverlay;
import com.caltenex.broken.view.ConditionalSoundOverlay;
import com.caltenex.broken.view.DanmakuOverlay;
import com.caltenex.broken.view.ElectricShockScreenActivity;
import com.caltenex.broken.view.FallingEffectOverlay;
import com.caltenex.broken.view.FireActivity;
import com.caltenex.broken.view.FrameAnimationOverlay;
import com.caltenex.broken.view.HomePageActivity;
import com.caltenex.broken.view.HomepageOverlay;
import com.caltenex.broken.view.HomepageOverlay2;
import com.caltenex.broken.view.HomepageOverlayView;
import com.caltenex.broken.view.NewYearOverlay;
import com.caltenex.broken.view.NewYearOverlay2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the effect chosen by dispatchStartAction after a delay, and closes or stops the overlays,
 * effect screens, camera recording and screen recording it started. All state is static, so every
 * caller shares one set of overlays.
 */
public class BrokenCoreService extends Service {
    private static Context appContext;
    private static final int SHOW_DELAY_WHAT = 606210;
    private static String currentAction;

    private static ConditionalSoundOverlay imageView;
    private static FallingEffectOverlay rainView;
    private static DanmakuOverlay danmuView;
    private static FrameAnimationOverlay frameView;
    private static CardOverlay cardView;
    private static HomepageOverlay homeView;
    private static HomepageOverlay2 iconFloatView;
    private static HomepageOverlayView randomIconView;
    private static NewYearOverlay sparkView;
    private static NewYearOverlay2 specialEffectsView;

     private static BroadcastOverlayManager  currentView;
    //定义计时器
    private static Timer timer;
    //定义定时任务
    private static TimerTask timerTask;

    //用来处理主线程消息
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DELAY_WHAT:
                    // Uses currentAction as it was when the delay was scheduled. effectShown is set only
                    // after show() has run.
                    currentView = new  BroadcastOverlayManager();
                    currentView.show(appContext,currentAction);
                    AppState.effectShown=true;
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            appContext = getApplicationContext();
            Log.e("启动服务", "执行");
        } catch (Exception exception) {
            Log.e("BrokenService", exception.toString());
        }
    }


    /**
     * 重置所有状态，为下次作准备
     */
    public static void stopAllEffects() {
        // Camera recording stops first, then the screen encoder, then tracked activities are
        // finished. Overlays are dismissed last.
        CameraRecorder.getInstance().stopRecording();
        releaseManager();
        AppState.finishAllActivities();
        AppState.launchScreenRecord = false;
        // Empty specialEffectType matches no case in showSpecialEffect, so no special effect runs until it
        // is set again.
        AppState.specialEffectType = "";
        // One catch covers all the dismiss and hide calls. If one throws, every call after it is
        // skipped silently.
        try {

            if (imageView != null) {
                imageView.dismiss();
            }
            if (iconFloatView != null) {
                iconFloatView.dismiss();
            }
            if (randomIconView != null) {
                randomIconView.hide();
            }
            if (homeView != null) {
                homeView.hide();
            }
            if(danmuView!=null){
                danmuView.hide();
            }
            if(frameView!=null){
                frameView.hide();
            }

            if (rainView != null) {
                rainView.dismiss();
            }
            if (cardView != null) {
                cardView.dismiss();
            }
            if (cardView != null) {
                cardView.dismiss();
            }
            if (currentView != null) {
                currentView.hide();
            }



        } catch (Exception e) {
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        //摇动时重置所有效果并重新打开界面
        try {
            // Each start command registers another ShakeDetector, so repeated starts give repeated
            // listeners.
            new ShakeDetector(this).setListener(new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {


                    try {
                        stopAllEffects();
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), AppState.serviceClass);
                        // The service context has no task of its own, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception exception) {
            Log.e("BrokenService", exception.toString());
        }

        // 服务被系统终止后不自动重启
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "服务销毁了");

    }

    /**
     * 根据当前动作设置要显示的效果并延时显示
     */
    public static void dispatchStartAction() {
        Log.e("selectAction", ActionHolder.getInstance().action + "ss");
        // Maps a STRAT_* action to its SHOW_* action for both AppState.shownAction and currentAction.
        // An unknown action schedules nothing. A null action throws, because a String switch calls
        // hashCode.
        switch (ActionHolder.getInstance().action) {
            case "com.caltenex.broken.STRAT_ONLY_IMAGE":
                AppState.shownAction = "com.caltenex.broken.SHOW_ONLY_IMAGE";
                currentAction = "com.caltenex.broken.SHOW_ONLY_IMAGE";
                scheduleDelayedShow();
                break;


            case "com.caltenex.broken.STRAT_ONLY_FRAME":
                AppState.shownAction = "com.caltenex.broken.SHOW_ONLY_FRAME";
                currentAction = "com.caltenex.broken.SHOW_ONLY_FRAME";
                scheduleDelayedShow();
                break;

            case "com.caltenex.broken.STRAT_ONLY_SPECIAL_EFFECTS":
                AppState.shownAction = "com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS";
                currentAction = "com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS";
                scheduleDelayedShow();
                break;

            case "com.caltenex.broken.STRAT_ONLY_ME_SEE_CARD":
                AppState.shownAction = "com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW";
                currentAction = "com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW";
                scheduleDelayedShow();
                break;

            case "com.caltenex.broken.STRAT_ONLY_CODE_EFFECTS":
                AppState.shownAction = "com.caltenex.broken.SHOW_ONLY_CODE_VIEW";
                currentAction = "com.caltenex.broken.SHOW_ONLY_CODE_VIEW";
                scheduleDelayedShow();
                break;

        }


    }

    //绑定监听
    public static void attachSurfaceCallback() {
        // Previews only when launchCameraRecord is set. Recording itself begins in surfaceCallback once the
        // surface exists.
        if (AppState.launchCameraRecord) {
            try {
                CameraRecorder.getInstance().addPreview(appContext, surfaceCallback);
            } catch (Exception e) {
            }


        }

    }

    /**
     * 关闭各项功能
     */
    public static void releaseResources() {
        if (AppState.launchScreenRecord) {
            try {
                // Runs only when launchScreenRecord is set. prepareRecording runs before pauseRecording.
                ScreenRecorder.getInstance().prepareRecording();
                ScreenRecorder.getInstance().pauseRecording();
            } catch (Exception e) {
            }

        }

    }


    //录制实时摄像界面
    static SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        // Recording needs a live surface, so it starts here rather than in addPreview. Changes to
        // or loss of the surface are ignored.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                CameraRecorder.getInstance().startRecording(appContext, holder);
            } catch (Exception e) {

            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * 重开
     */
    public static void restartAction() {

        dispatchStartAction();
    }

    /**
     * 按动作显示对应的效果
     */
    public static void showEffect(String action) {

        // Every case hides the current broadcast overlay and drops it before showing its own.
        // Overlays are created on first use and reused after that. An action with no case shows
        // nothing.
        switch (action) {
            case "com.caltenex.broken.SHOW_ONLY_IMAGE":
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (imageView == null) {
                    imageView = new ConditionalSoundOverlay();
                }
                imageView.show(appContext);

                break;

            case "com.caltenex.broken.SHOW_ONLY_FRAME":
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (frameView == null) {
                    frameView = new FrameAnimationOverlay();
                }
                frameView.show(appContext);
                break;

            case "com.caltenex.broken.SHOW_ONLY_SPECIAL_EFFECTS":

                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                try {
                    showSpecialEffect();
                } catch (Exception ignored) {

                }
                break;

            case "com.caltenex.broken.SHOW_ONLY_ME_SEE_CARD_VIEW":

                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (cardView == null) {
                    cardView = new CardOverlay();
                }
                cardView.show(appContext);
                break;

            // Shares the same CardOverlay instance as SHOW_ONLY_ME_SEE_CARD_VIEW.
            case "com.caltenex.broken.SHOW_ONLY_RECIVCE_CARD_VIEW":
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (cardView == null) {
                    cardView = new CardOverlay();
                }
                cardView.show(appContext);
                break;

        }

    }

    private static void showSpecialEffect() {
        if (currentView != null) {
            currentView.hide();
            currentView = null;
        }
        // Selects the effect by AppState.specialEffectType rather than by the action.
        switch (AppState.specialEffectType) {
            case "LIGHT":
                startElectricShockScreen();
                break;
            // RAIN, SNOW, CherryBlossoms and MapleLeaves all show one shared FallingEffectOverlay.
            case "RAIN":

                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (rainView == null) {
                    rainView = new FallingEffectOverlay();
                }
                rainView.show(appContext);
                break;
            case "SNOW":

                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (rainView == null) {
                    rainView = new FallingEffectOverlay();
                }
                rainView.show(appContext);
                break;
            case "CherryBlossoms":

                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (rainView == null) {
                    rainView = new FallingEffectOverlay();
                }
                rainView.show(appContext);
                break;

            case "MapleLeaves":
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (rainView == null) {
                    rainView = new FallingEffectOverlay();
                }
                rainView.show(appContext);
                break;

            // All four fire variants start the same FireActivity.
            case "NORMAL_FIRL":
                startFireScreen();
                break;
            case "GREEN_FIRL":
                startFireScreen();
                break;
            case "PURPLE_FIRL":
                startFireScreen();
                break;

            case "BLUE_FIRL":
                startFireScreen();
                break;

            // All four DANMU variants share one DanmakuOverlay.
            case "DANMU_BIAOBAI":
                showDanmu();
                break;
            case "DANMU_XUEXI":
                showDanmu();
                break;
            case "DANMU_CHENZAN":
                showDanmu();
                break;
            case "DANMU_TUCAO":
                showDanmu();
                break;

            case "homepage":
                Log.e("执行", "加载桌面整蛊");
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (homeView == null) {
                    homeView = new HomepageOverlay();
                }
                homeView.show(appContext);
                break;

            case "tubiaopiaoyi":
                Log.e("执行", "加载桌面整蛊");
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (iconFloatView == null) {
                    iconFloatView = new HomepageOverlay2();
                }
                iconFloatView.show(appContext);
                break;
            case "tubiaosuiji":
                Log.e("执行", "加载桌面整蛊");
                if (currentView != null) {
                    currentView.hide();
                    currentView = null;
                }

                if (randomIconView == null) {
                    randomIconView = new HomepageOverlayView();
                }
                randomIconView.show(appContext);
                break;

        }


    }




    //释放屏幕录制的操作;
    public static void releaseManager() {
        try {
            ScreenRecorder.getInstance().stopEncoding();
        } catch (Exception ignored) {
        }
    }


    private static void showDanmu() {
        if (currentView != null) {
            currentView.hide();
            currentView = null;
        }

        if (danmuView == null) {
            danmuView = new DanmakuOverlay();
        }
        danmuView.show(appContext);
    }

    //电击屏幕
    private static void startElectricShockScreen() {
        try {

            // Finishes tracked activities first so only one effect screen is open. The application
            // context needs FLAG_ACTIVITY_NEW_TASK.
            AppState.finishAllActivities();
            Intent intent = new Intent();
            intent.setClass(appContext, ElectricShockScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);

        } catch (Exception ignored) {

        }
    }

    //启动桌面页面
    private static void startHomePage() {
        try {

            AppState.finishAllActivities();
            Intent intent = new Intent();
            intent.setClass(appContext, HomePageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    //启动火焰屏幕
    private static void startFireScreen() {
        Log.e("火焰屏幕", "执行");

        try {
            // Closes earlier effect screens before opening the fire screen.
            AppState.finishAllActivities();
            Intent intent = new Intent();
            intent.setClass(appContext, FireActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    /**
     * 执行定时任务
     */
    public static void scheduleDelayedShow() {
        //设置计时器
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so the show is posted to handler instead of
        // touching views here. The timer is cancelled after one run so its thread ends.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = SHOW_DELAY_WHAT;
                handler.sendMessage(message);
                timerTask.cancel();
                timer.cancel();
            }
        };
        // The delay is startDelaySeconds in milliseconds, so startDelaySeconds = 3 gives 3000 ms. A negative
        // result makes Timer.schedule throw.
        timer.schedule(timerTask, AppState.startDelaySeconds * 1000);

    }


}
