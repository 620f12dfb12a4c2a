// Stand-in for DanmakuFlameMaster's AndroidDisplayer: the view's size and the screen density.
package master.flame.danmaku.danmaku.model.android;

import android.util.DisplayMetrics;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer implements IDisplayer {
    private final int width;
    private final int height;
    private final float density;
    private final float scaledDensity;

    public AndroidDisplayer(DisplayMetrics metrics, int width, int height) {
        this.width = width;
        this.height = height;
        this.density = metrics.density;
        this.scaledDensity = metrics.scaledDensity;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getScaledDensity() {
        return scaledDensity;
    }
}
