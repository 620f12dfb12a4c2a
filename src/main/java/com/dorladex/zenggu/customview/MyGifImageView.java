/*
 * A GifImageView that also carries a path string: setImagePaths stores it and getPaths returns it.
 * It holds an empty string until set.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class MyGifImageView extends GifImageView {
    String photopath = "";
    public MyGifImageView(Context context) {
        super(context);
    }

    public MyGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePaths(String path) {
        photopath = path;
    }

    public String getPaths() {
        return photopath;
    }
}
