package com.dorladex.zenggu.utils;

/**
 * Actions of the app's own broadcasts.
 */
public class BroadCastConstant {
    public static final String FINISHPAY = "com.dorladex.zenggu.FINISHPAY";
    public static final String GOBACKTOHOME = "com.dorladex.zenggu.GOBACKTOHOME";
    public static final String REFLASHCOUNT = "com.dorladex.zenggu.REFLASHCOUNT";
    public static final String LOGINUPDATE = "com.dorladex.zenggu.LOGINUPDATE";
    public static final String USERINFOUPDATE = "com.dorladex.zenggu.USERINFOUPDATE";
    public static final String LOGINOUT = "com.dorladex.zenggu.LOGINOUT";
    public static final String REFLASHLOCK = "com.dorladex.zenggu.REFLASHLOCK";
    public static final String RECIVCESYSTEMNOTICE = "com.dorladex.zenggu.RECIVCESYSTEMNOTICE";
    public static final String REFLASHNEWFRIEDNCOUNT = "com.dorladex.zenggu.REFLASHNEWFRIEDNCOUNT";
    public static final String REFLASHCOMMENT = "com.dorladex.zenggu.REFLASHCOMMENT";
    public static final String REFLASHTOPMSGCOUNT = "com.dorladex.zenggu.REFLASHTOPMSGCOUNT";
}
