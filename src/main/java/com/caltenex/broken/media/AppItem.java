package com.caltenex.broken.media;

import android.graphics.drawable.Drawable;

/**
 * One app of the fake home screen. label holds the label shown under the icon and packageName
 * holds the real package name (as EffectDetailsActivity.loadApp fills them).
 */
public class AppItem {
    public Drawable icon;
    public String label;
    public String packageName;
    public String name;

    public String getLabel() {
        return label;
    }
}
