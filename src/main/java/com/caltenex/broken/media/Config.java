package com.caltenex.broken.media;

/**
 * The effect state under the name the overlays read: every AppState static is reachable as
 * Config.x; the fields below are the ones only read under this name.
 */
public class Config extends AppState {
    //弹幕
    public static String danmakuType = "";
    public static boolean presetDanmakuEnabled = false;
    public static String danmakuPrefix = "";

    //帧动画音效
    public static boolean musicEnabled = false;
    public static boolean autoPlayMusic = false;
    public static boolean repeatMusic = false;
    public static int musicDelay = 0;
    public static String musicPath = "";
}
