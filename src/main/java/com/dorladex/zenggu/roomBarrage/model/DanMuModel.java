package com.dorladex.zenggu.roomBarrage.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dorladex.zenggu.roomBarrage.view.OnDanMuTouchCallBackListener;

/**
 * One barrage on screen, laid out left to right: the avatar, the level badge, then the text on a
 * background that starts textBackgroundMarginLeft from the barrage's left edge (behind the avatar).
 * marginLeft is the gap kept before the next barrage in the same lane. Sizes are pixels.
 */
public class DanMuModel {

    public int marginLeft;

    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;

    public Bitmap levelBitmap;
    public int levelBitmapWidth;
    public int levelBitmapHeight;
    public int levelMarginLeft;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    /** 1: the barrage crosses from right to left, the only way this layer moves them. */
    private int displayType;
    private int priority;
    private boolean touchEnabled;
    private OnDanMuTouchCallBackListener onTouchCallBackListener;

    /** Left edge and top on the layer, set by the layer while the barrage moves. */
    private float x;
    private float y;
    private StaticLayout textLayout;
    private int width;
    private int height;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /** Barrages of higher priority leave the queue first. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void enableTouch(boolean enable) {
        touchEnabled = enable;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        onTouchCallBackListener = listener;
    }

    public OnDanMuTouchCallBackListener getOnTouchCallBackListener() {
        return onTouchCallBackListener;
    }

    /** Measures the barrage once, before it is placed. */
    public void measure() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        CharSequence shown = text == null ? "" : text;
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(shown, paint));
        textLayout = new StaticLayout(shown, paint, Math.max(1, textWidth), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int textHeight = textLayout.getHeight();
        width = textLeft() + textWidth + textBackgroundPaddingRight;
        height = Math.max(Math.max(avatarHeight, levelBitmap != null ? levelBitmapHeight : 0),
                textHeight + textBackgroundPaddingTop + textBackgroundPaddingBottom);
    }

    private int textLeft() {
        int left = avatarWidth;
        if (levelBitmap != null) {
            left += levelMarginLeft + levelBitmapWidth;
        }
        return left + textMarginLeft;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public void draw(Canvas canvas) {
        float centerY = y + height / 2f;
        if (textBackground != null) {
            int bgHeight = textLayout.getHeight() + textBackgroundPaddingTop + textBackgroundPaddingBottom;
            textBackground.setBounds((int) (x + textBackgroundMarginLeft), (int) (centerY - bgHeight / 2f),
                    (int) (x + width), (int) (centerY + bgHeight / 2f));
            textBackground.draw(canvas);
        }
        Bitmap face = avatar;
        if (face != null && !face.isRecycled()) {
            rect.set(x, centerY - avatarHeight / 2f, x + avatarWidth, centerY + avatarHeight / 2f);
            canvas.drawBitmap(face, null, rect, bitmapPaint);
        }
        if (levelBitmap != null && !levelBitmap.isRecycled()) {
            float left = x + avatarWidth + levelMarginLeft;
            rect.set(left, centerY - levelBitmapHeight / 2f, left + levelBitmapWidth, centerY + levelBitmapHeight / 2f);
            canvas.drawBitmap(levelBitmap, null, rect, bitmapPaint);
        }
        canvas.save();
        canvas.translate(x + textLeft(), centerY - textLayout.getHeight() / 2f);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
