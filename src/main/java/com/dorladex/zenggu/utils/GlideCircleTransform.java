/*
 * Glide bitmap transformation that cuts the centre square out of an image and paints it as an
 * antialiased circle on a transparent bitmap, ignoring the requested output size.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {


    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    /**
     * For a 200x100 source, size is 100 with x 50 and y 0, so the middle 100x100 square is kept
     * and the result is 100x100.
     */
    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        LoggerUtils.E("执行--","加载"+source.getWidth()+"-"+source.getHeight());

        // TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // ARGB_8888 keeps an alpha channel, so the area outside the circle stays transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // When the pool has no matching bitmap, a fresh one is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps squared pixel for pixel from the canvas origin, because both bitmaps are
        // size by size.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A radius of half the side centres the circle and touches all four edges: size 100 gives
        // r 50 at (50, 50).
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
