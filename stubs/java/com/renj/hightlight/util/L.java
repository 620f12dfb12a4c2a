// Stand-in for the HighLight guide-mask library (com.renj.hightlight.util.L): its log helper.
package com.renj.hightlight.util;

import android.util.Log;

public final class L {
    private static final String TAG = "HighLight";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
