/*
 * Wraps one SharedPreferences file named "CONFIG2" behind a lazily created singleton, with typed
 * save and get methods for int, Boolean and String. initPrefence must run first: until then
 * sharedPreferences is null and every save or get throws. Each save opens an editor, puts one
 * value and commits it.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @describe 缓存的数据分为一下几种：
 * 1.基本数据
 * 2.基本数据的集合
 * 3.实体类，需要先转换成json之后再保存
 * 4.实体类的集合，需要先转换成json之后再保存
 */

public class SharedPrefencesUtils {
    /**
     * volatile supports the double-checked locking in getIstance.
     */
    private static volatile SharedPrefencesUtils instance;

    public static SharedPrefencesUtils getIstance() {
        if (instance == null) {
            synchronized (SharedPrefencesUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefencesUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Null until initPrefence is called; public, so callers may also use it directly.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Protected rather than private, so a subclass can create instances outside getIstance.
     */
    protected SharedPrefencesUtils() {
        //不做处理
    }

    /**
     * Calling it again rebinds to the same named file. MODE_PRIVATE limits the file to this app.
     */
    public void initPrefence(Context context) {
        sharedPreferences = context.getSharedPreferences("CONFIG2", Context.MODE_PRIVATE);//0 表示私有
    }


    /**
     * 储存整形
     */
    public void saveConfigSetting(String KEY, int VALUE) {
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putInt(KEY, VALUE);
        // commit writes synchronously and returns a success flag, which is ignored here.
        edt.commit();
    }


    /**
     * 提取数据中的整形
     */
    public int getConfigSetting(String KEY, int DEFAULT_VALUE) {
        // Only this getter returns the default for a null or empty key without reading the file.
        if (KEY == null || KEY.equals(""))
            return DEFAULT_VALUE;
        return sharedPreferences.getInt(KEY, DEFAULT_VALUE);
    }

    /**
     * 布尔值的存取
     */
    public void saveData(String KEY, Boolean VALUE) {
        SharedPreferences.Editor edt = sharedPreferences.edit();
        // VALUE is unboxed here, so a null Boolean throws.
        edt.putBoolean(KEY, VALUE);
        edt.commit();
    }

    public Boolean getValue(String KEY, Boolean DEFAULT_VALUE) {
        // DEFAULT_VALUE is unboxed before the call, so a null default throws even when the key
        // exists.
        return sharedPreferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    /**
     * 存储String
     */

    public void saveStringData(String KEY, String VALUE) {
        SharedPreferences.Editor edt = sharedPreferences.edit();
        edt.putString(KEY, VALUE);
        edt.commit();
    }

    /**
     * 取出String
     */
    public String getStringValue(String KEY, String DEFAULT_VALUE) {
        // Returns DEFAULT_VALUE when the key is absent; a key stored with another type makes
        // getString throw ClassCastException.
        return sharedPreferences.getString(KEY, DEFAULT_VALUE);
    }


}
