package com.dorladex.zenggu.custormview.rain;

import android.graphics.drawable.Drawable;

import com.caltenex.broken.view.rain.FallingConfig;

/**
 * 飘落对象（雪花）：com.caltenex.broken.view.rain.FallingConfig 的旧版写法，由 FallingView 绘制
 */
public class FallObject extends FallingConfig {

    private FallObject(FallingConfig.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private final FallingConfig.Builder builder;

        public Builder(Drawable drawable) {
            builder = new FallingConfig.Builder(drawable);
        }

        public Builder setSpeed(int speed, boolean isRandom) {
            builder.setSpeed(speed, isRandom);
            return this;
        }

        public Builder setSize(int width, int height, boolean isRandom) {
            builder.setSize(width, height, isRandom);
            return this;
        }

        public Builder setWind(int level, boolean isWindRandom, boolean isWindChange) {
            builder.setWind(level, isWindRandom, isWindChange);
            return this;
        }

        public FallObject build() {
            return new FallObject(builder);
        }
    }
}
