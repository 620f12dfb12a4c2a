package com.dorladex.zenggu.custormview.yinghua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * 飘落的树叶、花瓣：Builder 设置图片、速度、大小、风力，YingHuaView 按 builder 生成并绘制多个副本
 */
public class YinghuaFallObject {
    private static final int defaultSpeed = 10;//默认下降速度
    private static final float HALF_PI = (float) Math.PI / 2;//π/2
    private static final Random random = new Random();

    public Builder builder;
    private int parentWidth;
    private int parentHeight;
    private float presentX;
    private float presentY;
    private float presentSpeed;
    private float angle;//物体下落角度
    private float rotate;//当前旋转角度
    private float rotateSpeed;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    private YinghuaFallObject(Builder builder) {
        this.builder = builder;
    }

    public YinghuaFallObject(Builder builder, int parentWidth, int parentHeight) {
        this.builder = builder;
        this.parentWidth = Math.max(parentWidth, 1);
        this.parentHeight = Math.max(parentHeight, 1);
        float scale = builder.isSizeRandom ? 0.5f + random.nextFloat() / 2 : 1f;
        bitmap = Bitmap.createScaledBitmap(builder.bitmap, Math.max(1, (int) (builder.width * scale)),
                Math.max(1, (int) (builder.height * scale)), true);
        presentSpeed = builder.isSpeedRandom ? builder.speed * (0.5f + random.nextFloat()) : builder.speed;
        angle = builder.isWindRandom ? (random.nextFloat() * 2 - 1) * builder.wind / 1000f * HALF_PI : builder.wind / 1000f * HALF_PI;
        rotate = random.nextInt(360);
        rotateSpeed = (random.nextFloat() * 2 - 1) * 3;
        presentX = random.nextInt(this.parentWidth);
        presentY = -random.nextInt(this.parentHeight) - bitmap.getHeight();
    }

    /**
     * 绘制物体
     */
    public void drawObject(Canvas canvas) {
        moveObject();
        canvas.drawBitmap(bitmap, presentX, presentY, paint);
    }

    /**
     * 旋转着绘制物体
     */
    public void drawRotateBitmap(Canvas canvas) {
        moveObject();
        rotate += rotateSpeed;
        matrix.reset();
        matrix.postRotate(rotate, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postTranslate(presentX, presentY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    //移动一步，出界后从顶部重新落下
    private void moveObject() {
        presentX += (float) (presentSpeed * Math.sin(angle));
        presentY += (float) (presentSpeed * Math.cos(angle));
        if (builder.isWindChange) {
            angle += (random.nextFloat() * 2 - 1) * 0.02f;
        }
        if (presentY > parentHeight || presentX < -bitmap.getWidth() || presentX > parentWidth + bitmap.getWidth()) {
            presentY = -bitmap.getHeight();
            presentX = random.nextInt(parentWidth);
            angle = builder.isWindRandom ? (random.nextFloat() * 2 - 1) * builder.wind / 1000f * HALF_PI : builder.wind / 1000f * HALF_PI;
        }
    }

    public static final class Builder {
        private Bitmap bitmap;
        private int speed = defaultSpeed;
        private int width;
        private int height;
        private int wind = 0;
        private boolean isSpeedRandom;
        private boolean isSizeRandom;
        private boolean isWindRandom;
        private boolean isWindChange;

        public Builder(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        /**
         * 设置物体的初始下落速度
         */
        public Builder setSpeed(int speed, boolean isRandomSpeed) {
            this.speed = speed;
            this.isSpeedRandom = isRandomSpeed;
            return this;
        }

        /**
         * 设置物体大小
         */
        public Builder setSize(int w, int h, boolean isRandomSize) {
            this.width = w;
            this.height = h;
            this.isSizeRandom = isRandomSize;
            return this;
        }

        /**
         * 设置风力等级、方向以及随机因素
         *
         * @param level 风力等级 0-1000
         */
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            this.wind = Math.min(Math.max(level, 0), 1000);
            this.isWindRandom = isWindRandom;
            this.isWindChange = isWindChange;
            return this;
        }

        public YinghuaFallObject build() {
            return new YinghuaFallObject(this);
        }
    }
}
