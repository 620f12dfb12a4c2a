package com.dorladex.zenggu.utils;

import android.content.Context;
import android.widget.Toast;

import com.dorladex.zenggu.base.MyApplication;

/**
 * Toast helpers. The forms without a Context show the toast with the application context.
 */
public class MyToast {

    public static void showToastShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLength(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg) {
        showToastShort(msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
