package com.dorladex.zenggu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All members are static and share one preferences file, so init must run before any save or get
 * call. Each later init call switches every caller to the file it names.
 */
public class SharedPrefenceUtils {
    static SharedPreferences sharedPreferences;
    private static Context contexts;

    /**
     * @Desc 初始化SharedPreference
     * @param content 上下文
     * @param name 名称
     * @param mode 模式
     */
    public static void init(Context content, String name, int mode) {
        contexts = content;
        sharedPreferences = contexts.getSharedPreferences(name, mode);
    }

    public static void saveConfigSetting(String key, int i) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, i);
        // commit writes synchronously, so the value is on storage when this method returns, at the
        // cost of blocking the calling thread.
        editor.commit();
    }

    public static int getConfigSetting(String key, int value) {
        // A null or empty key returns the default without reading the file.
        if (key == null || key.equals("")) {
            return value;
        }
        return sharedPreferences.getInt(key, value);
    }

    public static void saveData(String key, Boolean data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    /**
     * @Desc 键入数据的key，存在返回获取的值，不存在返回value参数
     * @param key
     * @param value 替换值
     * @return boolean
     */
    public static Boolean getValue(String key, Boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    /**
     * @Desc 保存一个值
     * @param key
     * @param value
     */
    public static void saveData(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * @Desc 键入数据的key，存在返回获取的值，不存在返回value参数
     * @param key
     * @param value 替换值
     * @return string
     */
    public static String getValue(String key, String value) {
        return sharedPreferences.getString(key, value);
    }


}
