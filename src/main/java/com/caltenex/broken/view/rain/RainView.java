package com.caltenex.broken.view.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Full-size view of slanted rain streaks that keep falling until the view is removed.
 */
public class RainView extends View {
    private static final int DROP_COUNT = 120;
    private static final int FRAME_DELAY = 16;
    private static final float SLANT = 0.15f;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] x;
    private float[] y;
    private float[] length;
    private float[] speed;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(170, 210, 225, 255));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x = new float[DROP_COUNT];
        y = new float[DROP_COUNT];
        length = new float[DROP_COUNT];
        speed = new float[DROP_COUNT];
        for (int i = 0; i < DROP_COUNT; i++) {
            resetDrop(i, w, h, true);
        }
    }

    private void resetDrop(int i, int w, int h, boolean anywhere) {
        length[i] = h / 40f + random.nextFloat() * h / 25f;
        speed[i] = h / 60f + random.nextFloat() * h / 40f;
        x[i] = random.nextFloat() * (w + h * SLANT);
        y[i] = anywhere ? random.nextFloat() * h : -length[i];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (x == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < DROP_COUNT; i++) {
            canvas.drawLine(x[i], y[i], x[i] - length[i] * SLANT, y[i] + length[i], paint);
            y[i] += speed[i];
            x[i] -= speed[i] * SLANT;
            if (y[i] > h) {
                resetDrop(i, w, h, false);
            }
        }
        postInvalidateDelayed(FRAME_DELAY);
    }
}
