package com.dorladex.zenggu.custormview.yinghua;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.caltenex.broken.view.rain.FallingConfig;

/**
 * 飘落的树叶、花瓣：com.caltenex.broken.view.rain.FallingConfig 的旧版写法，YingHuaView 按 builder 生成并绘制多个副本
 */
public class YinghuaFallObject extends FallingConfig {

    private YinghuaFallObject(FallingConfig.Builder builder) {
        super(builder);
    }

    public YinghuaFallObject(FallingConfig.Builder builder, int parentWidth, int parentHeight) {
        super(builder, parentWidth, parentHeight);
    }

    /**
     * 绘制物体
     */
    public void drawObject(Canvas canvas) {
        draw(canvas, false);
    }

    /**
     * 旋转着绘制物体
     */
    public void drawRotateBitmap(Canvas canvas) {
        draw(canvas, true);
    }

    public static final class Builder extends FallingConfig.Builder {

        public Builder(Drawable drawable) {
            super(drawable);
        }

        @Override
        public Builder setSpeed(int speed, boolean isRandomSpeed) {
            super.setSpeed(speed, isRandomSpeed);
            return this;
        }

        @Override
        public Builder setSize(int w, int h, boolean isRandomSize) {
            super.setSize(w, h, isRandomSize);
            return this;
        }

        @Override
        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            super.setWind(level, isWindRandom, isWindChange);
            return this;
        }

        @Override
        public YinghuaFallObject build() {
            return new YinghuaFallObject(this);
        }
    }
}
