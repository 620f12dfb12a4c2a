package com.caltenex.broken.view;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.caltenex.broken.media.AppState;

import java.util.Random;

/**
 * Draws jagged bolts by recursive midpoint displacement. The paints are a thin and a thick core,
 * each with a blurred glow variant.
 */
public class LightningRenderer {

    public LightningRenderer() {
        thinPaint.setAntiAlias(true);
        thinPaint.setDither(true);
        thinPaint.setColor(AppState.lightningColor);
        thinPaint.setStrokeWidth(1f);
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setStrokeJoin(Paint.Join.ROUND);
        thinPaint.setStrokeCap(Paint.Cap.ROUND);

        thinGlowPaint.set(thinPaint);
        thinGlowPaint.setColor(Color.parseColor("#6669FD"));
        thinGlowPaint.setAlpha(235);
        thinGlowPaint.setStrokeWidth(7f);
        thinGlowPaint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));

        thickPaint.setAntiAlias(true);
        thickPaint.setDither(true);
        thickPaint.setColor(AppState.lightningColor);
        thickPaint.setStrokeWidth(3f);
        thickPaint.setStyle(Paint.Style.STROKE);
        thickPaint.setStrokeJoin(Paint.Join.ROUND);
        thickPaint.setStrokeCap(Paint.Cap.ROUND);

        thickGlowPaint.set(thickPaint);
        thickGlowPaint.setColor(AppState.lightningColor);
        thickGlowPaint.setAlpha(235);
        thickGlowPaint.setStrokeWidth(10f);
        thickGlowPaint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));
    }

    public Paint thinPaint = new Paint();
    public Paint thickPaint = new Paint();
    public Paint thinGlowPaint = new Paint();
    public Paint thickGlowPaint = new Paint();

    /**
     * Draws a straight segment once branch falls below a random 0..6; otherwise it splits at a
     * displaced midpoint. branch halves by integer division, e.g. 35, 17, 8, 4, 2, 1, 0. At 0 each
     * level stops with chance 6/7, so recursion ends with probability 1. branch must not be
     * negative.
     */
    public void drawBranchedBolt(float x1, float y1, float x2, float y2, int branch, Canvas c) {
        Random rand = new Random();
        if (branch < rand.nextInt(7)) {
            c.drawLine(x1, y1, x2, y2, thinPaint);
            c.drawLine(x1, y1, x2, y2, thinPaint);
            // The glow is drawn last, on top of the core lines.
            c.drawLine(x1, y1, x2, y2, thickGlowPaint);
        } else {
            float mx;
            float my;
            if (rand.nextBoolean()) {
                // The offset is (0..7 - 0.5) * branch, with a random sign. For branch 20, x shifts
                // by up to 130 px. The y offset uses 0..4, so at most 3.5 * branch.
                mx = (float) ((x2 + x1) / 2.0f + (rand.nextInt(8) - 0.5) * branch);
            } else {
                mx = (float) ((x2 + x1) / 2.0f - (rand.nextInt(8) - 0.5) * branch);
            }
            if (rand.nextBoolean()) {
                my = (float) ((rand.nextInt(5) - 0.5) * branch + (y2 + y1) / 2.0f);
            } else {
                my = (float) ((y2 + y1) / 2.0f - (rand.nextInt(5) - 0.5) * branch);
            }
            // The second half runs from the far end to the same midpoint, so both halves meet at
            // (mx, my).
            drawBranchedBolt(x1, y1, mx, my, branch / 2, c);
            drawBranchedBolt(x2, y2, mx, my, branch / 2, c);
        }
    }

    /**
     * Same recursion as drawBranchedBolt, but the core is the thick paint under the thin one.
     */
    public void drawHighlightedBolt(float x1, float y1, float x2, float y2, int branch, Canvas c) {
        Random rand = new Random();
        if (branch < rand.nextInt(7)) {
            c.drawLine(x1, y1, x2, y2, thickPaint);
            c.drawLine(x1, y1, x2, y2, thinPaint);
            c.drawLine(x1, y1, x2, y2, thickGlowPaint);
        } else {
            float mx;
            float my;
            if (rand.nextBoolean()) {
                mx = (float) ((x2 + x1) / 2.0f + (rand.nextInt(8) - 0.5) * branch);
            } else {
                mx = (float) ((x2 + x1) / 2.0f - (rand.nextInt(8) - 0.5) * branch);
            }
            if (rand.nextBoolean()) {
                my = (float) ((rand.nextInt(5) - 0.5) * branch + (y2 + y1) / 2.0f);
            } else {
                my = (float) ((y2 + y1) / 2.0f - (rand.nextInt(5) - 0.5) * branch);
            }
            drawHighlightedBolt(x1, y1, mx, my, branch / 2, c);
            drawHighlightedBolt(x2, y2, mx, my, branch / 2, c);
        }
    }
}
