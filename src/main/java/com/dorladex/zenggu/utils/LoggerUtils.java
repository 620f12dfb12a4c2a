package com.dorladex.zenggu.utils;

import android.util.Log;

/**
 * Error-level log lines.
 */
public class LoggerUtils {

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
