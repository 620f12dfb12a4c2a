/*
 * Draws a span's text over a rounded rectangle in bgColor, using textColor for the glyphs, in
 * place of normal text rendering. getSize reserves the measured width plus 40 px. draw fills a
 * rectangle 20 px wider than the text and draws the text 10 px in from its left edge, then
 * restores the paint colour.
 */
package com.dorladex.zenggu.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * @describe 自定义后台颜色圆角样式
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor, textColor;//bgColor背景色，textColor字体颜色


    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Does not touch fm, so the line height stays as the paint sets it. A text 100 px wide
        // takes 140 px, while the rectangle drawn covers only 120 px of it.
        return (int) paint.measureText(text, start, end) + 40; //40为加入的左右padding
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color1 = paint.getColor();//保存当前的文本颜色
        paint.setColor(bgColor);
        // Fixed pixel insets: the rectangle starts 25 px below the line top and ends 10 px above
        // the line bottom, so a line shorter than 35 px gives an inverted rectangle.
        RectF rect = new RectF(x, top + 25, (int) paint.measureText(text, start, end) + 20 + x,
                bottom - 10);//需要设置圆心的四个角的参数
        //画背景半圆
        canvas.drawRoundRect(rect, 15, 15, paint); //参数最后两个为x和y轴方向上的半径，可以理解为会对起点到（rect）终点的矩形的（四个角或者叫四个顶点）进行圆角设置，半径越大对应的圆角越狠

        //画文本
        paint.setColor(textColor);
        // The text starts 10 px right of x, centring it in the rectangle, which is 20 px wider
        // than the text.
        canvas.drawText(text, start, end, x + 10, y, paint);
        paint.setColor(color1);//将文本颜色复原，要不然下面文本也是这个颜色
    }
}
