/*
 * Image span that draws a bitmap at a fixed square size, or at its intrinsic size when no positive
 * size is given, and centres it vertically in the line. getSize reports the width and sets font
 * metrics so the line box is exactly the image height. draw then places the image in the middle of
 * that box.
 */
package com.dorladex.zenggu.roomBarrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LHImageSpan extends ImageSpan {
    private Context mContext;
    private Drawable mDrawable;
    // 设置表情图片的大小
    private int mSize;
    public LHImageSpan(Context context, Bitmap bitmap,int size) {
        super(context, bitmap);
        mContext = context;
        mSize = size;

        if (mContext != null) {
            mDrawable = new BitmapDrawable(context.getResources(),
                    bitmap);
        } else {
            mDrawable = new BitmapDrawable(bitmap);
        }
// 设置表情图片的显示大小
        if (mSize > 0) {
            // A positive size forces a size by size square; zero or a negative value keeps the
            // bitmap's intrinsic bounds.
            mDrawable.setBounds(0, 0, mSize, mSize);
        } else {
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                    mDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public Drawable getDrawable() {
        // Returns the pre-sized drawable made in the constructor, so getSize and draw both use
        // these bounds.
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The ascent and descent set below add up to the drawable height. With a 40 px image
            // and a 32 px font, top is 20-8=12 and bottom is 20+8=28, so ascent -28 and descent 12
            // span 40 px.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The advance width is the right edge of the bounds, which is mSize or the intrinsic
        // width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        int transY = 0;
        // Centres the image in the line box: with top 0, bottom 60 and a 40 px image, the shift is
        // (60-40)/2+0 = 10.
        transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
