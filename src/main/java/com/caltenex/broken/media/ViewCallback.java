package com.caltenex.broken.media;

import android.view.View;

/**
 * Tap on an app icon of the fake home screen.
 */
public interface ViewCallback {
    void onViewSelected(int position, View view);
}
