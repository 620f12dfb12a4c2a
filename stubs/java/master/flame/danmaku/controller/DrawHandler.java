// Stand-in for DanmakuFlameMaster's DrawHandler: the main-thread frame clock of a danmaku view; its Callback
// reports preparing, clock updates, items shown and the end of playback.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler extends Handler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    /** One frame: the owner advances its items and redraws. */
    public interface Frame {
        void onFrame(DanmakuTimer timer);
    }

    private static final int UPDATE = 1;
    private static final long FRAME_MS = 16;

    private final DanmakuTimer timer = new DanmakuTimer();
    private final Frame frame;
    private long startBase;
    private boolean running;

    public DrawHandler(Frame frame) {
        super(Looper.getMainLooper());
        this.frame = frame;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts (or goes on) from the clock's current time. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        startBase = SystemClock.uptimeMillis() - timer.currMillisecond;
        sendEmptyMessage(UPDATE);
    }

    public void stop() {
        running = false;
        removeMessages(UPDATE);
    }

    /** Stops and sets the clock back to zero. */
    public void reset() {
        stop();
        timer.update(0);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != UPDATE || !running) {
            return;
        }
        timer.update(SystemClock.uptimeMillis() - startBase);
        frame.onFrame(timer);
        if (running) {
            sendEmptyMessageDelayed(UPDATE, FRAME_MS);
        }
    }
}
