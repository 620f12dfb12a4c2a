package com.dorladex.zenggu.newsmodule.utils;

import android.view.ViewGroup;

import com.dorladex.zenggu.entity.ImageEntity;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.entity.ZhuangBiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' settings. The values both versions use (token, imei, ip, channel, pay item
 * ...) are the ones of {@link com.dorladex.zenggu.utils.ConfigSetting}; only the older screens'
 * own state is kept here.
 */
public class ConfigSetting extends com.dorladex.zenggu.utils.ConfigSetting {
    public static int width;
    public static int height;
    /** Status bar height in dp. */
    public static int statusBarHeight = 24;
    public static int videowidth = 0;
    public static int tagWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int tagHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static int tagMarginLeft = 0;

    /** Post handed from a list to its detail or comment screen. */
    public static MovementEntity currentEntity;
    public static MovementNewEntity movementNewEntity;
    public static ZhuangBiEntity currentZhuangbiEntity;
    /** Banner items of the effects hub. */
    public static List<ImageEntity> imageEntityList = new ArrayList<>();

    /** Kept up to date by NetBroadcastReceiver. */
    public static boolean isNetWorkUse = true;
    public static boolean isOpenWaWa = false;
    public static boolean isOpenWaWaHide = false;
    public static boolean isOpenNewsTab = false;
    public static boolean isOpenHongBao = false;
}
