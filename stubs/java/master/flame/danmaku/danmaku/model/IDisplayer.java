// Stand-in for DanmakuFlameMaster's IDisplayer: the size and density of the surface the comments run on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int getWidth();

    int getHeight();

    float getDensity();

    float getScaledDensity();
}
