package com.caltenex.broken.media;

import android.content.Context;
import android.content.Intent;

import com.caltenex.broken.service.BrokenCoreService;

import java.util.List;

/**
 * Entry point of the effects: copies the chosen effect and the screen's settings (countdown, taps,
 * camera, screen recording) into AppState/Config, sets the start action, makes sure
 * BrokenCoreService runs and has it arm the effect.
 */
public class RecordLauncher {
    /**
     * 设置是否开启点击计数（EffectBean.isclick）：开启后，倒计时结束时第 clickTotal 次点击显示效果
     */
    public static void setClickAction(boolean isclick) {
        AppState.tapEnabled = isclick;
    }

    /**
     * 设置音效参数
     */
    public static void setEffectParams(boolean soundReplay, int intervalTime, int delayMillis, String soundPath) {
        AppState.soundPath = soundPath;
        AppState.delayMillis = delayMillis;
        Config.musicPath = soundPath;
        Config.repeatMusic = soundReplay;
        Config.musicDelay = intervalTime;
    }

    /**
     * 仅图片（可带音效）
     */
    public static void startOnlyImage(Context context, String imageUrl, boolean withSound) {
        AppState.imagePath = imageUrl;
        AppState.delayEnabled = withSound;
        Config.musicEnabled = false;
        launch(context, "com.caltenex.broken.STRAT_ONLY_IMAGE");
    }

    /**
     * 帧动画（可带音效）
     */
    public static void startOnlyFrame(Context context, List<String> frames, int roate, int gapTime, boolean haveSound, boolean photoReplay) {
        AppState.pendingList = frames;
        AppState.frameGapTime = gapTime;
        AppState.frameReplay = photoReplay;
        AppState.frameRotate = roate;
        Config.musicEnabled = haveSound;
        Config.autoPlayMusic = haveSound;
        launch(context, "com.caltenex.broken.STRAT_ONLY_FRAME");
    }

    /**
     * 特效：电击、火焰、雨雪、落叶、弹幕、桌面
     */
    public static void startSpecialEffects(Context context, String secondType, int color) {
        AppState.specialEffectType = secondType;
        AppState.effectType = secondType;
        Config.danmakuType = secondType;
        AppState.lightningColor = color;
        AppState.keepFireOn = AppState.keepFire;
        Config.musicEnabled = false;
        launch(context, "com.caltenex.broken.STRAT_ONLY_SPECIAL_EFFECTS");
    }

    private static void launch(Context context, String action) {
        AppState.startDelaySeconds = AppState.countDownTime;
        AppState.tapTimes = AppState.clickTotal;
        AppState.launchCameraRecord = AppState.cameraRecord;
        AppState.launchScreenRecord = AppState.recordScreen;
        //摇一摇后回到应用的启动界面
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            AppState.serviceClass = Class.forName(launchIntent.getComponent().getClassName());
        } catch (Exception e) {
            AppState.serviceClass = context.getClass();
        }
        ActionHolder.getInstance().action = action;
        context.startService(new Intent(context, BrokenCoreService.class));
        BrokenCoreService.dispatchStartAction();
    }
}
