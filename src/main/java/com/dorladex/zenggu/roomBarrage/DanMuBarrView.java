package com.dorladex.zenggu.roomBarrage;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorladex.zenggu.roomBarrage.model.DanMuModel;
import com.dorladex.zenggu.roomBarrage.model.utils.DimensionUtil;
import com.dorladex.zenggu.roomBarrage.view.IDanMuParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One barrage layer of a chat room. Barrages queue up (add works from any thread) and cross the
 * layer from right to left, one lane per row; a lane takes the next barrage once the last one has
 * moved clear of the right edge. A tap on a touchable barrage reaches its listener.
 */
public class DanMuBarrView extends View implements IDanMuParent {

    /** Speed in dp per second. */
    private static final int SPEED_DP = 90;
    private static final int LANE_DP = 44;

    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<DanMuModel> moving = new ArrayList<>();
    private float speedPerMs;
    private int laneHeight;
    private boolean running;
    private boolean sleeping;
    private long lastFrame;
    private DanMuModel touched;

    public DanMuBarrView(Context context) {
        super(context);
        init(context);
    }

    public DanMuBarrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        speedPerMs = DimensionUtil.dpToPx(context, SPEED_DP) / 1000f;
        laneHeight = DimensionUtil.dpToPx(context, LANE_DP);
    }

    /** Starts the layer moving. */
    public void prepare() {
        running = true;
        lastFrame = 0;
        invalidate();
    }

    @Override
    public void release() {
        running = false;
        clear();
    }

    public void hideAllDanMuView(boolean isHide) {
        setVisibility(isHide ? INVISIBLE : VISIBLE);
    }

    @Override
    public void add(DanMuModel danMuView) {
        synchronized (waiting) {
            int i = 0;
            // Higher priority first; equal priorities keep their order.
            while (i < waiting.size() && waiting.get(i).getPriority() >= danMuView.getPriority()) {
                i++;
            }
            waiting.add(i, danMuView);
        }
        postInvalidate();
    }

    @Override
    public void clear() {
        synchronized (waiting) {
            waiting.clear();
        }
        Runnable dropMoving = new Runnable() {
            @Override
            public void run() {
                moving.clear();
                touched = null;
                invalidate();
            }
        };
        // The moving barrages belong to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dropMoving.run();
        } else {
            post(dropMoving);
        }
    }

    @Override
    public void forceSleep() {
        sleeping = true;
    }

    @Override
    public void forceWake() {
        sleeping = false;
        lastFrame = 0;
        invalidate();
    }

    @Override
    public boolean hasCanTouchDanMus() {
        for (DanMuModel model : moving) {
            if (model.isTouchEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = lastFrame == 0 ? 0 : now - lastFrame;
        lastFrame = now;
        if (!sleeping) {
            float step = elapsed * speedPerMs;
            Iterator<DanMuModel> it = moving.iterator();
            while (it.hasNext()) {
                DanMuModel model = it.next();
                model.setPosition(model.getX() - step, model.getY());
                if (model.getX() + model.getWidth() < 0) {
                    it.remove();
                }
            }
            placeWaiting();
        }
        for (DanMuModel model : moving) {
            model.draw(canvas);
        }
        boolean more;
        synchronized (waiting) {
            more = !moving.isEmpty() || !waiting.isEmpty();
        }
        if (more && !sleeping) {
            postInvalidateOnAnimation();
        } else {
            lastFrame = 0;
        }
    }

    /** Starts waiting barrages in lanes whose last barrage has cleared the right edge. */
    private void placeWaiting() {
        while (true) {
            DanMuModel next;
            synchronized (waiting) {
                if (waiting.isEmpty()) {
                    return;
                }
                next = waiting.get(0);
            }
            next.measure();
            // A lane is as tall as the tallest barrage seen, with a little space between lanes.
            laneHeight = Math.max(laneHeight, next.getHeight() + next.getHeight() / 5);
            int lane = freeLane(Math.max(1, getHeight() / laneHeight));
            if (lane < 0) {
                return;
            }
            synchronized (waiting) {
                waiting.remove(next);
            }
            float top = lane * laneHeight + (laneHeight - next.getHeight()) / 2f;
            next.setPosition(getWidth(), Math.max(0, top));
            moving.add(next);
        }
    }

    private int freeLane(int lanes) {
        for (int lane = 0; lane < lanes; lane++) {
            boolean free = true;
            for (DanMuModel model : moving) {
                int modelLane = (int) ((model.getY() + model.getHeight() / 2f) / laneHeight);
                if (modelLane == lane && model.getX() + model.getWidth() + model.marginLeft > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return lane;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                for (DanMuModel model : moving) {
                    if (model.isTouchEnabled() && model.contains(event.getX(), event.getY())) {
                        touched = model;
                    }
                }
                return touched != null;
            case MotionEvent.ACTION_UP:
                DanMuModel model = touched;
                touched = null;
                if (model != null && model.getOnTouchCallBackListener() != null) {
                    model.getOnTouchCallBackListener().callBack(model);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return false;
            default:
                return touched != null;
        }
    }
}
