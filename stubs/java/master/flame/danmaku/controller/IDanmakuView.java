// Stand-in for DanmakuFlameMaster's IDanmakuView: a view that plays comment items over time.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        /** Items under the tap; return true when handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap that hit no item. */
        boolean onViewClick(IDanmakuView view);
    }

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    /** Parses on a worker thread; Callback.prepared() follows on the main thread. */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void addDanmaku(BaseDanmaku item);

    /** The item changed (e.g. new text): measure and draw it again. May be called from any thread. */
    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    void start();

    void stop();

    /** Stops and drops all items and the parser. */
    void release();

    /** Removes the items that have already started. */
    void clearDanmakusOnScreen();

    long getCurrentTime();
}
