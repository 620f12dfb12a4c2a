/*
 * Draws a list of YinghuaFallObject instances and redraws them over and over to animate them.
 * onMeasure records the view's size. addFallObject waits for the next pre-draw pass, so that size
 * is known before it builds the requested copies. onDraw paints every object and then schedules
 * the runnable, which invalidates the view and so calls onDraw again. The loop keeps going only
 * while the list holds at least one object.
 */
package com.dorladex.zenggu.custormview.yinghua;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class YingHuaView extends com.caltenex.broken.view.yinghua.YingHuaView {
    /**
     * Delay in milliseconds handed to postDelayed between a finished frame and the next
     * invalidate.
     */
    private static final int intervalTime = 3;//views绘制的频繁程度
    private static final int defaultWidth = 600;//自定义view的默认宽度
    private static final int defaultHeight = 1000;//自定义view的默认高度

    private AttributeSet mAttrs;
    private Context mContext;
    private List<YinghuaFallObject> fallObjects;
    private int viewWidth;
    private int viewHeight;

    /**
     * Posted from onDraw; the invalidate here is what triggers the next frame.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public YingHuaView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public YingHuaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        init();
    }

    private void init() {
        fallObjects=new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = measureSize(defaultHeight, heightMeasureSpec);
        int widthSize = measureSize(defaultWidth, widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // Kept so that addFallObject can size new objects to the measured area.
        viewWidth = widthSize;
        viewHeight = heightSize;
    }


    /**
     * 动态获取界面宽高
     *
     * @param defaultSize  默认大小
     * @param measureSpec 布局中的参数
     * @return
     */
    private int measureSize(int defaultSize, int measureSpec) {
        // With a default of 600: EXACTLY 800 gives 800, AT_MOST 400 gives 400, AT_MOST 800 gives
        // 600, and UNSPECIFIED gives 600.
        int realySize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            realySize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            realySize = Math.min(realySize, size);
        }
        return realySize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(fallObjects.size()>0){
            for(int i=0;i<fallObjects.size();i++){
                // Even indexes use drawRotateBitmap and odd ones use drawObject, so with three
                // objects, indexes 0 and 2 use drawRotateBitmap and index 1 uses drawObject.
                if(i%2==0){
                    fallObjects.get(i).drawRotateBitmap(canvas);
                }else{
                    fallObjects.get(i).drawObject(canvas);
                }
            }
            getHandler().postDelayed(runnable, intervalTime);
        }
    }



    /**
     * 添加绘制对象
     *
     * @param fallObject 飘落对象
     * @param num        对象个数
     */
    public void addFallObject(final YinghuaFallObject fallObject, final int num) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run only once, so each call adds its num
                // objects a single time.
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < num; i++) {
                    // Each copy is built from the template's builder with the current width and
                    // height, so the template object itself is never added to the list.
                    YinghuaFallObject object = new YinghuaFallObject(fallObject.builder,viewWidth, viewHeight);
                    fallObjects.add(object);
                }
                invalidate();
                return true;
            }
        });
    }
}
