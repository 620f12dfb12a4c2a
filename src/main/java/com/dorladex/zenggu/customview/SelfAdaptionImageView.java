/*
 * An ImageView that keeps its measured width and, when both ratio attributes are positive, sets
 * its height from them. If either ratio is missing or zero, normal ImageView measuring applies.
 */
package com.dorladex.zenggu.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorladex.zenggu.R;

@SuppressLint("AppCompatCustomView")
public class SelfAdaptionImageView extends ImageView {

    private int WidthRatio;
    private int HeightRatio;

    public SelfAdaptionImageView(Context context) {
        this(context, null);
    }

    public SelfAdaptionImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfAdaptionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionImageView);
        // styleable indices: 1 = width ratio, 0 = height ratio
        WidthRatio = typedArray.getInt(1, 0);
        // An attribute that is absent reads as 0, which turns off the ratio sizing.
        HeightRatio = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // For example, a width of 600 with a width ratio of 4 and a height ratio of 3 gives 600 *
        // 3 / 4 = 450. Integer division rounds down, and the height measure spec is not consulted
        // for the new height.
        if (WidthRatio > 0 && HeightRatio > 0) {
            int width = getMeasuredWidth();
            int height = width * HeightRatio / WidthRatio;
            setMeasuredDimension(width, height);
            invalidate();
        }
    }
}
