package com.caltenex.broken.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an effect picture (URL or local file path) into an ImageView.
 */
public class ImageLoader {
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
