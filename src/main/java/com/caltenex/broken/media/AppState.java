package com.caltenex.broken.media;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time state of the effects: the settings the screens write (countdown, taps, recording,
 * sound) and what RecordLauncher hands to BrokenCoreService and the overlays. Config is the same
 * store under a second name.
 */
public class AppState {
    //效果界面（火焰、电击、桌面），用于统一关闭
    public static List<Activity> activityStack = new ArrayList<Activity>();
    //摇一摇后重新打开的界面
    public static Class<?> serviceClass;

    //界面设置
    public static int countDownTime = 1;
    public static int clickTotal = 1;
    public static boolean recordScreen = false;
    public static boolean cameraRecord = false;
    public static boolean showVideo = false;
    public static boolean soundEnabled = true;
    public static boolean keepFire = false;

    //启动参数：倒计时秒数、点击次数、是否计数
    public static int startDelaySeconds = 1;
    public static int tapTimes = 1;
    public static boolean tapEnabled = false;
    public static String currentAction = "";
    public static String shownAction = "";
    public static boolean effectShown = false;
    //录像 / 录屏
    public static boolean launchCameraRecord = false;
    public static boolean launchScreenRecord = false;

    //特效类型（EffectBean.secondtype）与颜色
    public static String specialEffectType = "";
    public static String effectType = "";
    public static int lightningColor = 0xFF00BFFF;
    //火焰常驻
    public static boolean keepFireOn = false;

    //图片与音效
    public static String imagePath = "";
    public static String soundPath = "";
    public static boolean delayEnabled = false;
    public static int delayMillis = 0;

    //帧动画
    public static List<String> pendingList = new ArrayList<String>();
    public static int frameGapTime = 50;
    public static boolean frameReplay = true;
    public static int frameRotate = 0;

    //贺卡：祝福语、收件人、发送人
    public static String greetingText = "";
    public static String greetingRecipient = "";
    public static String greetingSender = "";
    public static boolean greetingOverlayAdded = false;

    public static int screenWidth;
    public static int screenHeight;

    //桌面整蛊
    public static Drawable defaultIcon;
    public static List<AppItem> selectedApps;
    public static List<AppItem> installedApps;

    //邀请码加密密钥
    public static String signatureHash = "caltenex";

    /**
     * 关闭所有效果界面
     */
    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
