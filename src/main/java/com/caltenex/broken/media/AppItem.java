package com.caltenex.broken.media;

import android.graphics.drawable.Drawable;

/**
 * One app of the fake home screen. packageName holds the label shown under the icon and label
 * holds the real package name (as EffectDetailsActivity.loadApp fills them).
 */
public class AppItem {
    public Drawable icon;
    public String packageName;
    public String label;
    public String name;

    public String getPackageName() {
        return packageName;
    }
}
