package com.caltenex.broken.view.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size view that keeps drawing falling objects (snow, leaves) until it is removed.
 */
public class FallingView extends View {
    private static final int FRAME_DELAY = 16;

    private final List<FallingConfig> objects = new ArrayList<FallingConfig>();
    private final List<FallingConfig> templates = new ArrayList<FallingConfig>();
    private final List<Integer> counts = new ArrayList<Integer>();

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加飘落对象
     *
     * @param config 对象样式
     * @param num    个数
     */
    public void addFallingObject(FallingConfig config, int num) {
        templates.add(config);
        counts.add(num);
        createObjects();
        invalidate();
    }

    //尺寸确定后才能生成对象
    private void createObjects() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (int i = 0; i < templates.size(); i++) {
            for (int n = 0; n < counts.get(i); n++) {
                objects.add(new FallingConfig(templates.get(i).builder, getWidth(), getHeight()));
            }
        }
        templates.clear();
        counts.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createObjects();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (objects.size() > 0) {
            for (int i = 0; i < objects.size(); i++) {
                objects.get(i).draw(canvas);
            }
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
