// Stand-in for the HighLight guide-mask library (com.renj.hightlight.HighLight): lays a dark mask
// over the screen with a clear hole around each highlighted view (optionally ringed by a dashed
// line), places a tip layout beside each one where its OnPosCallback says, and reports a tap on
// the mask.
package com.renj.hightlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {
    public enum MyType {
        DASH_LINE
    }

    public interface OnClickCallback {
        void onClick();
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class ViewPosInfo {
        int viewId;
        int decorLayoutId;
        OnPosCallback onPosCallback;
        final RectF rectF = new RectF();
        final MarginInfo marginInfo = new MarginInfo();
    }

    private final Activity activity;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private View anchor;
    private boolean intercept = true;
    private boolean shadow = true;
    private boolean autoRemove = true;
    private MyType myType;
    private OnClickCallback clickCallback;
    private MaskView maskView;

    public HighLight(Context context) {
        this.activity = (Activity) context;
        this.anchor = activity.findViewById(android.R.id.content);
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight setMyType(MyType myType) {
        this.myType = myType;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.decorLayoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        viewRects.add(info);
        return this;
    }

    /** Shows the mask once the anchor has been laid out. */
    public void show() {
        if (maskView != null) {
            return;
        }
        if (anchor.getWidth() > 0) {
            attach();
            return;
        }
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                attach();
            }
        });
    }

    public void remove() {
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    private void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        int width = decor.getWidth();
        int height = decor.getHeight();
        maskView = new MaskView(activity);
        for (ViewPosInfo info : viewRects) {
            View target = anchor.getRootView().findViewById(info.viewId);
            if (target == null) {
                continue;
            }
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            float left = loc[0] - decorLoc[0];
            float top = loc[1] - decorLoc[1];
            info.rectF.set(left, top, left + target.getWidth(), top + target.getHeight());
            info.onPosCallback.getPos(width - info.rectF.right, height - info.rectF.bottom, info.rectF, info.marginInfo);
            View tip = LayoutInflater.from(activity).inflate(info.decorLayoutId, maskView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tip.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : tip.getLayoutParams().width,
                    tip.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                            ? ViewGroup.LayoutParams.WRAP_CONTENT : tip.getLayoutParams().height);
            lp.leftMargin = (int) info.marginInfo.leftMargin;
            lp.topMargin = (int) info.marginInfo.topMargin;
            lp.rightMargin = (int) info.marginInfo.rightMargin;
            lp.bottomMargin = (int) info.marginInfo.bottomMargin;
            maskView.addView(tip, lp);
        }
        if (intercept) {
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoRemove) {
                        remove();
                    }
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                }
            });
        }
        decor.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final class MaskView extends FrameLayout {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            maskPaint.setColor(0xCC000000);
            float density = getResources().getDisplayMetrics().density;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeWidth(2 * density);
            linePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setColor(0x66FFFFFF);
            shadowPaint.setStrokeWidth(8 * density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            float radius = 6 * getResources().getDisplayMetrics().density;
            for (ViewPosInfo info : viewRects) {
                path.addRoundRect(info.rectF, radius, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, maskPaint);
            for (ViewPosInfo info : viewRects) {
                if (shadow) {
                    canvas.drawRoundRect(info.rectF, radius, radius, shadowPaint);
                }
                if (myType == MyType.DASH_LINE) {
                    canvas.drawRoundRect(info.rectF, radius, radius, linePaint);
                }
            }
        }
    }
}
