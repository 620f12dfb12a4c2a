package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar from min to max with a bubble over the thumb that shows the value while it is dragged.
 * The listener hears every change, the value at release, and the final value.
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    private final float min = 0f;
    private final float max = 100f;
    private float progress = min;
    private boolean dragging;
    private OnProgressChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private final Path arrow = new Path();

    private final int trackSize = BubbleUtils.dpToPx(2);
    private final int secondTrackSize = BubbleUtils.dpToPx(4);
    private final int thumbRadius = BubbleUtils.dpToPx(8);
    private final int thumbRadiusOnDragging = BubbleUtils.dpToPx(12);
    private final int bubbleHeight = BubbleUtils.dpToPx(28);

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        trackPaint.setStrokeWidth(trackSize);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        int accent = Color.parseColor("#FF4081");
        secondTrackPaint.setColor(accent);
        secondTrackPaint.setStrokeWidth(secondTrackSize);
        secondTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        bubblePaint.setColor(accent);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(BubbleUtils.spToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), this.progress);
            listener.getProgressOnFinally(this, getProgress(), this.progress);
        }
        invalidate();
    }

    private int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + bubbleHeight + BubbleUtils.dpToPx(6) + thumbRadiusOnDragging * 2 + getPaddingBottom();
        setMeasuredDimension(resolveSize(BubbleUtils.dpToPx(180), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadiusOnDragging;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDragging;
    }

    private float thumbX() {
        return left() + (right() - left()) * (progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadiusOnDragging;
        float x = thumbX();
        canvas.drawLine(x, cy, right(), cy, trackPaint);
        canvas.drawLine(left(), cy, x, cy, secondTrackPaint);
        canvas.drawCircle(x, cy, dragging ? thumbRadiusOnDragging : thumbRadius, bubblePaint);
        if (dragging) {
            String text = String.valueOf(getProgress());
            float half = Math.max(textPaint.measureText(text) / 2f + BubbleUtils.dpToPx(8), bubbleHeight / 2f);
            float bubbleBottom = cy - thumbRadiusOnDragging - BubbleUtils.dpToPx(6);
            float center = Math.max(half, Math.min(getWidth() - half, x));
            bubbleRect.set(center - half, bubbleBottom - bubbleHeight, center + half, bubbleBottom);
            float r = bubbleHeight / 2f;
            canvas.drawRoundRect(bubbleRect, r, r, bubblePaint);
            arrow.reset();
            arrow.moveTo(x - BubbleUtils.dpToPx(5), bubbleBottom - 1);
            arrow.lineTo(x + BubbleUtils.dpToPx(5), bubbleBottom - 1);
            arrow.lineTo(x, bubbleBottom + BubbleUtils.dpToPx(5));
            arrow.close();
            canvas.drawPath(arrow, bubblePaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, center, bubbleRect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    private void trackTo(float x) {
        float fraction = (x - left()) / (right() - left());
        float value = min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), progress);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                trackTo(event.getX());
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
