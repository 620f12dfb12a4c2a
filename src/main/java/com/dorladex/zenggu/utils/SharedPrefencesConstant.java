/*
 * Gathers the key names used with SharedPreferences. The value of each key is the same text as its
 * constant name. The fields are public static but not final, so any code can reassign one at
 * runtime, and a changed value makes data already stored under the old key unreachable.
 */
package com.dorladex.zenggu.utils;

/**
 * @describe sharedPrefences 常量Key值
 */
public class SharedPrefencesConstant {
    //如果要保存的值不是基本类型，需要转换成json，存储
    //登录信息
    public static String LOGIN_INFO = "LOGIN_INFO";//保存登录信息
    /**
     * Changing any value here makes data saved under the old key name unreadable.
     */
    public static String IS_LOGING = "IS_LOGING";//判断是否登录
    public static String USER_NAME = "USER_NAME";//用户名
    public static String USER_PASSWORD = "USER_PASSWORD";//用户密码
    public static String LOGIN_TYPE = "LOGIN_TYPE";//登录类型
    public static String THREE_LOGIN_DATA = "THREE_LOGIN_DATA";//三方登录的数据
    /**
     * Key for a string value; what is stored under it is decided by the callers.
     */
    public static String TOKEN = "TOKEN";
    public static String UID = "UID";
    public static String userVipId = "userVipId";
    public static String isRequestDefaultNoticie= "isRequestDefaultNoticie";

    //audioSelectView
    public static String CameraRecord = "CameraRecord";
    public static String ScreenRecord = "ScreenRecord";


    /**
     * Key for the start time of a countdown.
     */
    public static String CountDownTime = "CountDownTime";//保存倒计时开始时间

    public static String CLICKTOTAL = "CLICKTOTAL";
    public static String HOMG_PAGE_DATA = "HOMG_PAGE_DATA";//APP首页数据
    public static String SCORE = "SCORE";
    public static String IS_SHARED = "IS_SHARED";
    public static String MSG_SHAKE = "MSG_SHAKE";
    public static String KEEP_FIRE = "KEEP_FIRE";
    public static String EFFECT_SOUND = "EFFECT_SOUND";
    public static String ISSHOWNOTICE = "ISSHOWNOTICE";
    public static String LASTTIME = "LASTTIME";


    /**
     * AdTime and OpenAdCount are stored keys.
     */
    public static String AdTime = "AdTime";
    public static String OpenAdCount = "OpenAdCount";
}
