package com.caltenex.broken.view.yinghua;

import android.graphics.drawable.Drawable;

import com.caltenex.broken.view.rain.FallingConfig;

/**
 * A falling leaf or petal: a FallingConfig that turns while it falls.
 */
public class LeafConfig extends FallingConfig {

    private LeafConfig(FallingConfig.Builder builder) {
        super(builder, true);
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

        public LeafConfig build() {
            return new LeafConfig(builder);
        }
    }
}
