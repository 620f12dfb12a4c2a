/*
 * Gives the package static helpers: it detects MIUI by checking the system build.prop, which is
 * loaded once under a lock and cached, and it converts dp and sp values to pixels using the system
 * display metrics.
 */
package com.xw.repo;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

class BubbleUtils {
    private static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
    private static Properties buildProperties;
    private static final Object lock = new Object();

    // Reads the system build.prop once and caches it; read errors leave the properties empty.
    private static Properties loadBuildProperties() {
        synchronized (lock) {
            // Because the object is assigned before loading, a failed read leaves an empty cache
            // that is never reloaded.
            if (buildProperties == null) {
                buildProperties = new Properties();
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(buildPropFile);
                    buildProperties.load(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return buildProperties;
        }
    }

    static boolean isMiui() {
        // Only the key's presence counts; its value is ignored.
        return loadBuildProperties().containsKey("ro.miui.ui.version.name");
    }

    static int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates, so 3 dp at density 1.5
        // gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    static int spToPx(int sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, which also applies the font scale, and the result
        // is truncated the same way.
        return (int) TypedValue.applyDimension(2, sp, Resources.getSystem().getDisplayMetrics());
    }
}
