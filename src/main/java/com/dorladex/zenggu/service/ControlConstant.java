/*
 * Holds the app's shared runtime state: public static flags, a set of string identifiers in the
 * com.dorladex.screen namespace, and one lazily created instance carrying mutable settings. Static
 * members are read and written directly by any class. The instance fields are reached only through
 * getIstance(), so every caller shares the same pic_id, start_type, time, click_total, video_open,
 * video_length and isShareFriend values.
 */
package com.dorladex.zenggu.service;

/**
 * 运行常量保存
 */
public class ControlConstant {

    //判断是否要启动新视频（是否已经打开视频）类型
    public static int OPEN_VIDEO = 1;// 打开视频
    public static int CLOSE_VIDEO = 0;// 未打开视频
    /**
     * START_TYPE and TEST_TYPE are the two states held in start_type.
     */
    public static int START_TYPE = 1;//正式模式
    public static int TEST_TYPE = 0;//测试模式
    //添加停止按钮是否显示
    public static Boolean isShown = false;
    public static String currentRunType = "";
    //文件是否可以读取的权限
    public static Boolean permission = true;
    /**
     * Each identifier here and below is a distinct string, so code that matches on them can tell
     * every case apart with equals.
     */
    public static String START_SUIPING = "com.dorladex.screen.start_suiping";
    public static String START_HIGH_SUIPING = "com.dorladex.screen.START_HIGH_SUIPING";
    public static String START_UPDATE = "com.dorladex.screen.START_UPDATE";
    public static String START_KONGBU = "com.dorladex.screen.START_KONGBU";
    public static String START_LANPING = "com.dorladex.screen.START_LANPING";
    public static String START_ANIMAL = "com.dorladex.screen.START_ANIMAL";
    public static String START_NEWYEAR = "com.dorladex.screen.START_NEWYEAR";
    public static String START_TEXIAO = "com.dorladex.screen.START_TEXIAO";
    public static String START_Open_ANIMAL = "com.dorladex.screen.START_Open_ANIMAL";
    public static String START_Open_NEWYEAR = "com.dorladex.screen.START_Open_NEWYEAR";
    public static String START_COUNTERSIGN_NEWYEAR = "com.dorladex.screen.START_COUNTERSIGN_NEWYEAR";
    public static String START_DANMU = "com.dorladex.screen.START_DANMU";
    public static String START_OPEN_DANMU = "com.dorladex.screen.START_OPEN_DANMU";
    public static String SEND_REQUEST_SCREEN = "com.dorladex.screen.SEND_REQUEST_SCREEN";
    public static String START_SYS_KONGBU = "com.dorladex.screen.START_SYS_KONGBU";
    public static String START_Open_KONGBU = "com.dorladex.screen.START_Open_KONGBU";
    public static String STOP_KongBU = "com.dorladex.screen.STOP_KongBU";
    public static String START_Fire = "com.dorladex.screen.START_Fire";
    public static String START_Open_Fire = "com.dorladex.screen.START_Open_Fire";
    public static String START_DIANJI = "com.dorladex.screen.START_DIANJI";
    public static String START_Open_DIANJI = "com.dorladex.screen.START_Open_DIANJI";

    public static String TEST_SUIPING = "com.dorladex.screen.test_suiping";
    public static String STOP_SUIPING = "com.dorladex.screen.stop_suiping";
    public static String STOP_TEXIAO = "com.dorladex.screen.STOP_TEXIAO";
    public static String STOP_ANIMAL = "com.dorladex.screen.STOP_ANIMAL";
    public static String HIDE_STOP_VIEW = "com.dorladex.screen.hide_stop_view";
    public static String START_VIDEO = "com.dorladex.screen.start_video";
    public static String START_SCREEN_VIDEO = "com.dorladex.screen.START_SCREEN_VIDEO";
    public static String STOP_VIDEO = "com.dorladex.screen.stop_video";
    public static String START_TEXIAO_SCREEN = "com.dorladex.screen.START_TEXIAO_SCREEN";

    public static String START_CRACK_SUIPING = "com.dorladex.screen.start_crack_suiping";
    public static String START_HIGH_CRACK_SUIPING = "com.dorladex.screen.START_HIGH_CRACK_SUIPING";

    public static String START_SYSTEM_UPDATE = "com.dorladex.screen.START_SYSTEM_UPDATE";
    public static String START_SYSTEM_LANPING = "com.dorladex.screen.START_SYSTEM_LANPING";

    public static String START_UPDATE_UI_LOCKED_SUCCESS = "com.dorladex.screen.START_UPDATE_UI_LOCKED_SUCCESS";
    public static String START_UPDATE_UI_LOCKED_HAOPING = "com.dorladex.screen.START_UPDATE_UI_LOCKED_HAOPING";
    public static String START_UPDATE_UI_LOCKED_FAILED = "com.dorladex.screen.START_UPDATE_UI_LOCKED_FAILED";

    public static String LOGIN_REFLASH = "com.dorladex.screen.LOGIN_REFLASH";
    public static String UPDATE_INFO = "com.dorladex.screen.UPDATE_INFO";
    public static String LOGIN_OUT = "com.dorladex.screen.LOGIN_OUT";

    /**
     * Starts false, like isShown, and is shared by every class that reads it.
     */
    public static Boolean isClickCount = false;
    /**
     * pic_id has no initializer and so starts at 0, while start_type copies START_TYPE when the
     * single instance is built; reassigning START_TYPE afterwards does not change an already
     * created instance.
     */
    private int pic_id, start_type = START_TYPE;//默认是正式开启
    /**
     * Defaults seen by callers until a setter runs: time 1, click_total 3, video length 30.
     */
    private int time = 1;
    private int click_total = 3;
    private int video_open = CLOSE_VIDEO;
    private int video_length = 30;

    public static String commentSuccess = "com.dorladex.screen.commentSuccess";
    /**
     * volatile makes a thread that sees a non-null instance also see its fields fully initialized,
     * which the double-checked getIstance relies on.
     */
    private static volatile ControlConstant instance = null;

    /**
     * Private so that getIstance is the only way to obtain the object.
     */
    private ControlConstant() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check handles a race:
     * if two threads both see null, the second to take the lock finds the instance already set and
     * does not build another.
     */
    public static ControlConstant getIstance() {
        if (instance == null) {
            synchronized (ControlConstant.class) {
                if (instance == null) {
                    instance = new ControlConstant();
                }
            }
        }

        return instance;
    }

    /**
     * An int flag that starts at 0, meaning no share-granted free uses.
     */
    private int isShareFriend = 0;//是否是分享朋友圈获取的免费次数


    public int getIsShareFriend() {
        return isShareFriend;
    }

    /**
     * Setters store any int without range checks; for example, setVideo_open(5) is accepted even
     * though only 0 and 1 are defined states.
     */
    public void setIsShareFriend(int isShareFriend) {
        this.isShareFriend = isShareFriend;
    }

    public int getVideo_open() {
        return video_open;
    }

    public void setVideo_open(int video_open) {
        this.video_open = video_open;
    }

    public int getPic_id() {
        return pic_id;
    }

    public void setPic_id(int pic_id) {
        this.pic_id = pic_id;
    }

    public int getStart_type() {
        return start_type;
    }

    public void setStart_type(int start_type) {
        this.start_type = start_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getClick_total() {
        return click_total;
    }

    public void setClick_total(int click_total) {
        this.click_total = click_total;
    }

    public int getVideo_length() {
        return video_length;
    }

    public void setVideo_length(int video_length) {
        this.video_length = video_length;
    }
}
