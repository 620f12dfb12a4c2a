package com.dorladex.zenggu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Cuts the picture to a circle: the centred square of the picture, drawn inside a circle of the
 * given radius in dp (the square's own size when the radius is 0).
 */
public class CircleTransform implements Transformation {
    private final float radius;

    public CircleTransform(Context context, int radius) {
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        if (squared != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, radius > 0 ? Math.min(radius, r) : r, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle(" + radius + ")";
    }
}
