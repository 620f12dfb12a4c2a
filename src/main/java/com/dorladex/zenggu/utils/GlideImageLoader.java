package com.dorladex.zenggu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader.
 * 描述：加载图片的类
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not a String throws ClassCastException here. That is swallowed, so the
        // ImageView is left as it was.
        try {
            Glide.with(context).load((String) path).into(imageView);
        } catch (Exception e) {

        }
    }
}
