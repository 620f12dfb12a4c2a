/*
 * An EditText that paints ruled lines like notebook paper. onDraw fills the paperColor background
 * and draws one line under each text line, plus enough extra lines to fill the view's height. It
 * then lets EditText draw the text over them.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {
    private Rect mRect;
    private Paint linePaint;
    private float margin;
    private int paperColor;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        linePaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawColor(paperColor);

        int count;
        Rect r = mRect;
        Paint paint = linePaint;
        count = getLineCount();
        // At least height / lineHeight + 1 lines are drawn, so empty space below the text is ruled
        // too. For example, height 600 and line height 50 give 13 lines even for one line of text.
        if (count < getHeight() / getLineHeight() + 1) {
            count = getHeight() / getLineHeight() + 1;
        }
        // getLineBounds returns the first line's baseline, and later lines step down by
        // getLineHeight from there.
        int baseline = getLineBounds(0, r);
        baseline++;
        canvas.drawLine(0, baseline, getRight(), baseline, paint);
        for (int i = 0; i < count; i++) {
            baseline += getLineHeight();
            canvas.drawLine(0, baseline, getRight(), baseline, paint);
            canvas.save();
        }

        // 这行代码可以控制在文本框内输入文字的间距
        setPadding((int) margin + 10, 0, 0, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
