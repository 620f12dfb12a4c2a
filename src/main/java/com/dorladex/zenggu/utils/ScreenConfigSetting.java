package com.dorladex.zenggu.utils;

import android.graphics.Color;

import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.entity.RequestEntity;
import com.dorladex.zenggu.entity.ScreenActionEntity;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存效果的运行配置（旧版效果页面、CoreServices 和 Show*Utils 共用）；
 * 已购买、分享、声音与火焰常亮等两版共用的值在 {@link ConfigSetting}
 */
public class ScreenConfigSetting extends ConfigSetting {
    //屏幕宽高
    public static int width = 720;
    public static int height = 1280;
    public static int girdViewItemWidth = 220;
    public static int one_photo_width = 700;
    public static int one_photo_height = 394;

    //倒计时（秒）与点击次数
    public static int countDownTime = 1;
    public static int clickTotal = 3;
    //录屏与前置摄像头录像
    public static boolean isScreenRecording = false;
    public static boolean isRecordingVideo = false;
    public static boolean isRecordVideoSuccess = false;
    public static String currentVideoPath = "";

    //碎屏
    public static String CurrentCrackScreenUrl = "";
    public static List<TeXiaoActionEntity> currentCrackList;
    //高级碎屏 QIANGJI / QIYOU / KANPING
    public static String currentHighScreenType = "";
    public static ArrayList<String> cacheHighScreenEntityList = new ArrayList<>();
    public static List<TeXiaoActionEntity> currentHighCrackList;
    //恐怖
    public static int CurrentKongBuType = 0;
    public static String CurrentKongBuUrl = "";
    public static List<TeXiaoActionEntity> currentKongbuList;
    //蓝屏
    public static int CurrentBuleType = 0;
    //系统恶搞
    public static String CurrentSystemErrorType = "";
    public static List<TeXiaoActionEntity> currentSystemList;
    //动物
    public static String currentAnimalType = "";
    public static ArrayList<String> cacheAnimalEntityList = new ArrayList<>();
    public static List<TeXiaoActionEntity> currentAnimalList;
    //已下载的帧动画资源
    public static List<CacheDataBaseAnimalEntity> cacheDataBaseAnimalEntityList = new ArrayList<>();
    //雨雪 RAIN / SNOW / LEAF / FLOWER
    public static String currentRainSnowType = "";
    public static List<TeXiaoActionEntity> currentRainList;
    //火焰 0红 1绿 2蓝 3紫
    public static int CurrentFireType = 0;
    public static List<TeXiaoActionEntity> currentFireList;
    //电击颜色
    public static int blueElectricColor = Color.rgb(120, 180, 255);
    public static int redElectricColor = Color.rgb(255, 80, 80);
    public static int greenElectricColor = Color.rgb(90, 255, 120);
    public static int yellowElectricColor = Color.rgb(255, 235, 80);
    public static int currentElectricColor = blueElectricColor;
    public static List<TeXiaoActionEntity> currentLightList;
    //弹幕 CUSTOM / LEARNING / LOVE / PRAISE / TEASING
    public static String CurrentDanMuType = "";
    public static int CUSTOMCOLOR = Color.WHITE;
    public static int LEARNINGCOLOR = Color.GREEN;
    public static int LOVECOLOR = Color.RED;
    public static int PRAISECOLOR = Color.YELLOW;
    public static int TEASINGCOLOR = Color.CYAN;
    public static int CurrentDanMuColor = TEASINGCOLOR;
    public static boolean isShowName = false;
    public static String inputName = "";
    public static List<TeXiaoActionEntity> currentDanMuList;
    //新年祝福
    public static String currentNewYearType = "";
    public static ArrayList<String> cacheNewTearEntityList = new ArrayList<>();
    public static List<TeXiaoActionEntity> currentNewYearList;
    public static String clickUrl = "";
    //口令贺卡
    public static String KouLingKey = "zgkl2018";
    public static boolean countersignIsShow = false;
    public static String CURRENTZHUFUYU = "";
    public static String currentCountersignFriendName = "";
    public static String currentCountersignMyName = "";
    public static String currentCountersignType = "";

    //首页
    public static String homePageCurrentId = "";
    public static List<ScreenActionEntity> currentActionEntityList;
    public static List<TeXiaoActionEntity> peoplePlayActionEntityList;
    public static List<HomePageEntity> homePageEntityList;
    public static boolean isOpenItem = false;
    public static boolean currentIsShow = false;

    //已分享
    public static boolean isShared = false;

    //好友与聊天室
    public static boolean isJGLOGIN = false;
    public static List<FriendEntity> friendEntityList = new ArrayList<>();
    public static List<RequestEntity> requestEntityList = new ArrayList<>();
    public static long ROOMID;
    public static String roomBg = "http://cdn.app.example/screen/bg_chatroom_m.png";
    public static boolean isReleaseDongTai = false;
}
