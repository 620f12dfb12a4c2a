package com.dorladex.zenggu.utils;

/**
 * Settings and state shared by the screens while the app runs. Strings start empty, never null.
 */
public class ConfigSetting {
    /** Values of currentSelectType: buying VIP or one item. */
    public static final String PAYVIP = "PAYVIP";
    public static final String PAYITEM = "PAYITEM";
    /** Login types saved by AutoLoginUtils.saveLoginType. */
    public static final String THREE = "THREE";
    public static final String PHONE = "PHONE";

    public static String currentSelectType = "";
    /** "EFFECT" or "ZHUANFBI": whether an effect or an image maker is being paid for. */
    public static String ZBOREFFECT = "";
    /** Comma separated ids of the effects and image makers the user bought. */
    public static String MYPAYEFFECT = "";
    public static String MYPAYZHUANGBI = "";
    public static String payItemId = "";
    public static String currentOrderNum = "";
    public static String currentMoney = "";
    public static String currentZheKou = "";
    public static String forPayItem = "";

    /** App key of the chat service. */
    public static String JGAPPKEY = "com.dorladex.zenggu";

    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    /** Share card of the app, filled by PublicFunction.getSharedUrlSwitch. */
    public static String sharedIcon = "";
    public static String sharedUrl = "";
    public static String sharedTitle = "";
    public static String sharedDescp = "";

    public static String imei = "";
    public static String ip = "";
    public static String city = "";
    public static String currentChanner = "";
    public static int currentVersionCode;

    /** Upload token, filled by PublicFunction.getToken. */
    public static String token = "";
    /** Address prefix under which uploaded files are served. */
    public static String HTTP = "";

    public static boolean isOpenShake = false;
    public static boolean isOpenSound = false;
    public static boolean isKeepFire = false;
}
