// Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment item (text, style, start time).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Text; a Spanned text may be replaced later through the cache stuffer's proxy. */
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    /** Text size in pixels. */
    public float textSize = -1;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int index;

    private final int type;
    private long time;
    private long duration;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** True once the timer has passed the end of this item's run across the screen. */
    public boolean isTimeOut(long currentTime) {
        return currentTime >= time + duration;
    }

    /** True while the timer lies within this item's run across the screen. */
    public boolean isShownAt(long currentTime) {
        return currentTime >= time && currentTime < time + duration;
    }
}
