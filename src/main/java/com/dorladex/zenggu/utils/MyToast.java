package com.dorladex.zenggu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorladex.zenggu.base.MyApplication;

/**
 * Toast helpers. The forms without a Context show the toast with the application context. A call
 * from a background thread (a network answer) shows the toast on the main thread.
 */
public class MyToast {

    public static void showToastShort(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLength(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(String msg) {
        show(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
