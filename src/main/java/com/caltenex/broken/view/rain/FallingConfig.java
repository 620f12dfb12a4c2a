package com.caltenex.broken.view.rain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One kind of falling object (snow flake, leaf, petal) as built by the Builder; FallingView makes
 * its moving copies from the builder with new FallingConfig(builder, width, height).
 */
public class FallingConfig {
    private static final int DEFAULT_SPEED = 10;
    private static final float MAX_WIND_ANGLE = (float) (Math.PI / 3);
    private static final Random random = new Random();

    public Builder builder;
    private int parentWidth;
    private int parentHeight;
    private float x;
    private float y;
    private float speed;
    private float angle;
    private float rotation;
    private float rotationSpeed;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    protected FallingConfig(Builder builder) {
        this.builder = builder;
    }

    //旋转着落下（树叶、花瓣）
    protected FallingConfig(Builder builder, boolean rotating) {
        this.builder = builder;
        builder.rotating = rotating;
    }

    public FallingConfig(Builder builder, int parentWidth, int parentHeight) {
        this.builder = builder;
        this.parentWidth = Math.max(parentWidth, 1);
        this.parentHeight = Math.max(parentHeight, 1);
        float scale = builder.isSizeRandom ? 0.5f + random.nextFloat() / 2 : 1f;
        int w = Math.max(1, (int) (builder.width * scale));
        int h = Math.max(1, (int) (builder.height * scale));
        bitmap = Bitmap.createScaledBitmap(builder.bitmap, w, h, true);
        speed = builder.isSpeedRandom ? builder.speed * (0.5f + random.nextFloat()) : builder.speed;
        angle = builder.isWindRandom ? (random.nextFloat() * 2 - 1) * builder.windAngle : builder.windAngle;
        rotationSpeed = (random.nextFloat() * 2 - 1) * 3;
        x = random.nextInt(this.parentWidth);
        // 初始时散布在整个屏幕上
        y = random.nextInt(this.parentHeight) - h;
    }

    /**
     * 移动一步并绘制
     */
    public void draw(Canvas canvas) {
        draw(canvas, builder.rotating);
    }

    /**
     * 移动一步并绘制，turning 时旋转着绘制
     */
    protected void draw(Canvas canvas, boolean turning) {
        y += speed;
        x += (float) (speed * Math.tan(angle));
        if (turning) {
            rotation += rotationSpeed;
        }
        if (builder.isWindChange) {
            angle += (random.nextFloat() * 2 - 1) * 0.02f;
            angle = Math.max(-builder.windAngle, Math.min(builder.windAngle, angle));
        }
        if (y > parentHeight || x < -bitmap.getWidth() || x > parentWidth + bitmap.getWidth()) {
            y = -bitmap.getHeight();
            x = random.nextInt(parentWidth);
        }
        matrix.reset();
        matrix.postRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public static class Builder {
        Bitmap bitmap;
        int speed = DEFAULT_SPEED;
        int width;
        int height;
        float windAngle = 0;
        boolean isSpeedRandom;
        boolean isSizeRandom;
        boolean isWindRandom;
        boolean isWindChange;
        boolean rotating;

        public Builder(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int w = Math.max(1, drawable.getIntrinsicWidth());
                int h = Math.max(1, drawable.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        public Builder setSpeed(int speed, boolean isRandom) {
            this.speed = speed;
            this.isSpeedRandom = isRandom;
            return this;
        }

        public Builder setSize(int width, int height, boolean isRandom) {
            this.width = width;
            this.height = height;
            this.isSizeRandom = isRandom;
            return this;
        }

        /**
         * @param level 风力 0-1000，越大飘得越斜
         */
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            this.windAngle = Math.min(Math.max(level, 0), 1000) / 1000f * MAX_WIND_ANGLE;
            this.isWindRandom = isWindRandom;
            this.isWindChange = isWindChange;
            return this;
        }

        public FallingConfig build() {
            return new FallingConfig(this);
        }
    }
}
