package com.dorladex.zenggu.utils;

/**
 * Addresses of the app's backend and the keys the app is registered under at the pay and
 * sign-in services.
 * Every address rests on HOST, read once from the system property "zenggu.server"; without it
 * the backend on this machine's loopback is used.
 */
public class Constant {

    public static final String HOST = System.getProperty("zenggu.server", "http://127.0.0.1:18090/");

    /** WeChat app id; a placeholder, the real one is issued by WeChat. */
    public static final String APPID = "wx0000000000000000";
    /** WeChat pay merchant key; a placeholder, the real one is issued by WeChat pay. */
    public static final String API_KEY = "00000000000000000000000000000000";
    /** QQ app id; a placeholder, the real one is issued by QQ. */
    public static final String QQAPPID = "1000000000";
    /** QQ wallet app key; a placeholder, the real one is issued by QQ wallet. */
    public static final String QQAPP_KEY = "00000000000000000000000000000000";

    /** Paging modes of the home page lists. */
    public static final int REFLASH = 1;
    public static final int LOADMORE = 2;

    // users
    public static final String login = HOST + "login";
    public static final String register = HOST + "register";
    public static final String getMobilecodecreate = HOST + "getMobilecodecreate";
    public static final String forgivePassword = HOST + "forgivePassword";
    public static final String updateuser = HOST + "updateuser";
    public static final String getUserinforByid = HOST + "getUserinforByid";
    public static final String getUserbaseinforByid = HOST + "getUserbaseinforByid";
    public static final String getUserHeader = HOST + "getUserHeader";
    public static final String getRecommend = HOST + "getRecommend";

    // friends
    public static final String friendlist = HOST + "friendlist";
    public static final String addfriend = HOST + "addfriend";
    public static final String deletefriend = HOST + "deletefriend";
    public static final String createFriendHistory = HOST + "createFriendHistory";
    public static final String queryFriendHistory = HOST + "queryFriendHistory";
    public static final String updateFriendHistory = HOST + "updateFriendHistory";

    // community
    public static final String actioncreate = HOST + "actioncreate";
    public static final String actiondelete = HOST + "actiondelete";
    public static final String addclick = HOST + "addclick";
    public static final String getTieba = HOST + "getTieba";
    public static final String getfriendmovement = HOST + "getfriendmovement";
    public static final String getmyselfmovement = HOST + "getmyselfmovement";
    public static final String getMovement = HOST + "getMovement";
    public static final String getComment = HOST + "getComment";
    public static final String newgetComment = HOST + "newgetComment";
    public static final String getDianZan = HOST + "getDianZan";
    public static final String newgetDianzan = HOST + "newgetDianzan";
    public static final String getReplayInfor = HOST + "getReplayInfor";
    public static final String getTag = HOST + "getTag";
    public static final String getimgall = HOST + "getimgall";
    public static final String screenwithtag = HOST + "screenwithtag";
    public static final String shequPage = HOST + "shequPage";

    // effects, home, templates
    public static final String indexContent = HOST + "indexContent";
    public static final String geteffectByType = HOST + "geteffectByType";
    public static final String getindex_3 = HOST + "getindex_3";
    public static final String getindex = HOST + "getindex";
    public static final String screenindex = HOST + "screenindex";
    public static final String effect = HOST + "effect";
    public static final String getzhuangbi = HOST + "getzhuangbi";
    public static final String getQuwan = HOST + "getQuwan";
    public static final String appstore = HOST + "appstore";
    public static final String GetZhiBoSwitch = HOST + "GetZhiBoSwitch";

    // pay, vip
    public static final String getPayInfo = HOST + "getPayInfo";
    public static final String getQQPayInfo = HOST + "getQQPayInfo";
    public static final String appcallback = HOST + "appcallback";
    public static final String qqcallback = HOST + "qqcallback";
    public static final String queryshare = HOST + "queryshare";
    public static final String beVip = HOST + "beVip";

    // news
    public static final String NNewsRequestURL = HOST + "NNewsRequestURL";
    public static final String CountNewsSee = HOST + "CountNewsSee";
    public static final String CountNewsSeePerson = HOST + "CountNewsSeePerson";

    // chat rooms
    public static final String chatlist = HOST + "chatlist";
    public static final String saveInfor = HOST + "saveInfor";
    public static final String getChatMessage = HOST + "getChatMessage";

    // app settings, counters and records
    public static final String getToken = HOST + "getToken";
    public static final String getUpdateApp = HOST + "getUpdateApp";
    public static final String getMyPayItem = HOST + "getMyPayItem";
    public static final String getsystemInfo = HOST + "getsystemInfo";
    public static final String getsystemNotice = HOST + "getsystemNotice";
    public static final String uploadEffectHttpsSee = HOST + "uploadEffectHttpsSee";
    public static final String uploadHttpsSee = HOST + "uploadHttpsSee";
    public static final String uploadPermissionOpen = HOST + "uploadPermissionOpen";
    public static final String countAPPDLLIULAN = HOST + "countAPPDLLIULAN";
    public static final String countDownloadAPP = HOST + "countDownloadAPP";
    public static final String countStroeDownloadAPP = HOST + "countStroeDownloadAPP";
    public static final String addCountZhuangbi = HOST + "addCountZhuangbi";
    public static final String addBook = HOST + "addBook";
    public static final String seeCommentOrDianZan = HOST + "seeCommentOrDianZan";
}
