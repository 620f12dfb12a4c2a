package com.dorladex.zenggu.interfaces;

import android.view.View;

/**
 * Click on a video item at a list position.
 */
public interface VideoListenser {
    void onVClick(View view, int position);
}
