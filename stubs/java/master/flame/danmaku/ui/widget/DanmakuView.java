// Stand-in for DanmakuFlameMaster's DanmakuView: a plain View that draws the comment items as text moving
// right to left across it, on lines, driven by DrawHandler's frame clock.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView, DrawHandler.Frame {

    /** Where an item that has started sits: its line and its measured width. */
    private static final class Placed {
        int line;
        float width;
    }

    private final DrawHandler drawHandler = new DrawHandler(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();

    private final Danmakus danmakus = new Danmakus();
    private final Map<BaseDanmaku, Placed> placed = new HashMap<>();
    private DanmakuContext config = DanmakuContext.create();
    private BaseDanmakuParser parser;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean finished;
    private boolean showFps;
    private long lastFrameTime;
    private float fps;
    private int prepareGeneration;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.config = config;
        prepared = false;
        finished = false;
        drawHandler.reset();
        synchronized (danmakus) {
            danmakus.clear();
            placed.clear();
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        parser.setConfig(config)
                .setDisplayer(new AndroidDisplayer(getResources().getDisplayMetrics(), width, height))
                .setTimer(drawHandler.getTimer());
        final int generation = ++prepareGeneration;
        new Thread("DanmakuView-prepare") {
            @Override
            public void run() {
                final IDanmakus parsed = parser.getDanmakus();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != prepareGeneration) {
                            return;
                        }
                        if (parsed != null) {
                            for (BaseDanmaku item : parsed.getCollection()) {
                                addDanmaku(item);
                            }
                        }
                        prepared = true;
                        if (callback != null) {
                            callback.prepared();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void showFPS(boolean show) {
        showFps = show;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item.getDuration() <= 0) {
            item.setDuration(config.getScrollDuration());
        }
        synchronized (danmakus) {
            danmakus.addItem(item);
        }
        finished = false;
        postInvalidate();
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure) {
            synchronized (danmakus) {
                Placed at = placed.get(item);
                if (at != null) {
                    at.width = measure(item);
                }
            }
        }
        postInvalidate();
    }

    @Override
    public void start() {
        drawHandler.start();
    }

    @Override
    public void stop() {
        drawHandler.stop();
    }

    @Override
    public void release() {
        stop();
        prepareGeneration++;
        prepared = false;
        parser = null;
        synchronized (danmakus) {
            for (BaseDanmaku item : placed.keySet()) {
                config.cacheStuffer.releaseResource(item);
            }
            danmakus.clear();
            placed.clear();
        }
        invalidate();
    }

    @Override
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        synchronized (danmakus) {
            for (BaseDanmaku item : danmakus.getCollection()) {
                if (item.getTime() <= now) {
                    danmakus.removeItem(item);
                    if (placed.remove(item) != null) {
                        config.cacheStuffer.releaseResource(item);
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return drawHandler.getTimer().currMillisecond;
    }

    /** One frame of DrawHandler: place items that have started, drop those that have run out, redraw. */
    @Override
    public void onFrame(DanmakuTimer timer) {
        long now = timer.currMillisecond;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean anyLeft = false;
        boolean anyItem = false;
        synchronized (danmakus) {
            for (BaseDanmaku item : danmakus.getCollection()) {
                anyItem = true;
                if (item.isTimeOut(now)) {
                    if (placed.remove(item) != null) {
                        config.cacheStuffer.releaseResource(item);
                    }
                    continue;
                }
                anyLeft = true;
                if (item.isShownAt(now) && !placed.containsKey(item)) {
                    place(item, now);
                }
            }
        }
        if (showFps && lastFrameTime > 0 && now > lastFrameTime) {
            fps = 1000f / (now - lastFrameTime);
        }
        lastFrameTime = now;
        invalidate();
        if (prepared && anyItem && !anyLeft && !finished) {
            finished = true;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    private void place(BaseDanmaku item, long now) {
        Placed at = new Placed();
        at.width = measure(item);
        float lineHeight = lineHeight(item);
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        Integer max = config.maximumLines.get(item.getType());
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        // A line is free when every item on it has fully entered the view (with a gap) and the new
        // item, if it is faster, will not catch up with any of them before they leave.
        int best = -1;
        int fallback = 0;
        float fallbackRight = Float.MAX_VALUE;
        for (int line = 0; line < lines && best < 0; line++) {
            boolean free = true;
            float lineRight = Float.NEGATIVE_INFINITY;
            for (Map.Entry<BaseDanmaku, Placed> entry : placed.entrySet()) {
                if (entry.getValue().line != line) {
                    continue;
                }
                BaseDanmaku other = entry.getKey();
                float right = left(other, entry.getValue(), now) + entry.getValue().width;
                lineRight = Math.max(lineRight, right);
                float otherSpeed = (getWidth() + entry.getValue().width) / (float) other.getDuration();
                float speed = (getWidth() + at.width) / (float) item.getDuration();
                if (right > getWidth() - config.danmakuMargin || speed * (right / otherSpeed) > getWidth()) {
                    free = false;
                }
            }
            if (free) {
                best = line;
            } else if (lineRight < fallbackRight) {
                fallback = line;
                fallbackRight = lineRight;
            }
        }
        Boolean overlapping = config.overlappingEnabled.get(item.getType());
        if (best < 0 && overlapping != null && !overlapping) {
            // No free line and overlapping is not allowed: start this item a little later.
            danmakus.removeItem(item);
            item.setTime(now + 100);
            danmakus.addItem(item);
            return;
        }
        if (best < 0) {
            best = fallback;
        }
        at.line = best;
        config.cacheStuffer.prepare(item, false);
        placed.put(item, at);
        if (callback != null) {
            callback.danmakuShown(item);
        }
    }

    private float left(BaseDanmaku item, Placed at, long now) {
        float progress = (now - item.getTime()) / (float) item.getDuration();
        return getWidth() - progress * (getWidth() + at.width);
    }

    private float textSize(BaseDanmaku item) {
        float size = item.textSize > 0 ? item.textSize : 25 * getResources().getDisplayMetrics().density;
        return size * config.scaleTextSize;
    }

    private float measure(BaseDanmaku item) {
        textPaint.setTextSize(textSize(item));
        return textPaint.measureText(String.valueOf(item.text)) + 2 * item.padding;
    }

    private float lineHeight(BaseDanmaku item) {
        return textSize(item) * 1.2f + 2 * item.padding + config.danmakuMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        synchronized (danmakus) {
            for (Map.Entry<BaseDanmaku, Placed> entry : placed.entrySet()) {
                BaseDanmaku item = entry.getKey();
                Placed at = entry.getValue();
                float size = textSize(item);
                float x = left(item, at, now);
                float top = at.line * lineHeight(item);
                float baseline = top + item.padding + size;
                String text = String.valueOf(item.text);
                if (config.danmakuStyle == DanmakuContext.DANMAKU_STYLE_STROKEN) {
                    strokePaint.setTextSize(size);
                    strokePaint.setStrokeWidth(config.danmakuStyleWidth);
                    strokePaint.setColor(item.textShadowColor);
                    canvas.drawText(text, x + item.padding, baseline, strokePaint);
                }
                textPaint.setTextSize(size);
                textPaint.setColor(item.textColor);
                canvas.drawText(text, x + item.padding, baseline, textPaint);
                if (item.borderColor != 0) {
                    borderPaint.setColor(item.borderColor);
                    canvas.drawRect(x, top, x + at.width, top + size * 1.2f + 2 * item.padding, borderPaint);
                }
            }
        }
        if (showFps) {
            textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(String.format("fps %.1f", fps), 10, getHeight() - 10, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hit = new Danmakus();
            long now = getCurrentTime();
            synchronized (danmakus) {
                for (Map.Entry<BaseDanmaku, Placed> entry : placed.entrySet()) {
                    BaseDanmaku item = entry.getKey();
                    Placed at = entry.getValue();
                    float x = left(item, at, now);
                    float top = at.line * lineHeight(item);
                    if (event.getX() >= x && event.getX() <= x + at.width
                            && event.getY() >= top && event.getY() <= top + lineHeight(item)) {
                        hit.addItem(item);
                    }
                }
            }
            if (hit.isEmpty() || !clickListener.onDanmakuClick(hit)) {
                clickListener.onViewClick(this);
            }
        }
        return true;
    }
}
