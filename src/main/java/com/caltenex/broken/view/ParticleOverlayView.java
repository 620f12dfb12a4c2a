/*
 * A view that breaks another view into a grid of coloured dots, then animates the dots falling,
 * shrinking and fading. The three-argument constructor adds this view over the given
 * RelativeLayout, filling it. runAnimation(target) snapshots the target, builds a PixelParticle
 * grid over the target's window position, and starts a ValueAnimator from 0 to 1 whose every
 * update calls invalidate(). Each onDraw() pass then moves every particle by the current fraction
 * and draws it as a circle, and the optional AnimationListener is told when a run starts and ends.
 */
package com.caltenex.broken.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ParticleOverlayView extends View {

    /**
     * Run length in milliseconds, read by runAnimation when it builds the animator, so a change
     * here affects only the next run.
     */
    public int duration = 4000;
    private AnimationListener listener;

    public interface AnimationListener {
        void onParticlesStart(View view, Animator animation);

        void onParticlesEnd(View view, Animator animation);
    }

    public void setOnAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilt on every runAnimation; it holds rows of columns, one particle per 8x8 cell of the
     * target.
     */
    private PixelParticle[][] particles;
    private Paint paint;
    private ValueAnimator animator;
    RelativeLayout container;

    public ParticleOverlayView(Context context) {
        super(context);
        this.init();
    }

    public ParticleOverlayView(Context context, int duration) {
        super(context);
        this.duration = duration;
        this.init();
    }

    public ParticleOverlayView(Context context, int duration, RelativeLayout parent) {
        super(context);
        this.duration = duration;
        this.container = parent;
        this.init();
    }

    public ParticleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        attachToLayout(container);//把view覆盖在container上
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // runAnimation assigns animator only after particles, inside the same runnable, so a
        // non-null animator means the grid already exists.
        if (animator != null) {
            drawParticles(canvas);
        }
    }

    /**
     * Every draw pass calls update() on each particle, and update() adds to the current position.
     * Motion therefore builds up frame by frame instead of being computed from the start position,
     * so more frames in a run move particles further.
     */
    public void drawParticles(Canvas canvas) {
        PixelParticle[][] grid = this.particles;//二维数组
        int rowCount = grid.length;

        for (int row = 0; row < rowCount; ++row) {
            PixelParticle[] cells = grid[row];
            int cellCount = cells.length;
            for (int col = 0; col < cellCount; ++col) {

                PixelParticle p = cells[col];
                p.update(((Float) animator.getAnimatedValue()).floatValue());
                paint.setColor(p.color);
                // Scales the pixel's own alpha by the particle's fade; a pixel of alpha 255 at
                // fraction 0.25 draws at (int)(255 * 0.75) = 191.
                paint.setAlpha((int) ((float) Color.alpha(p.color) * p.alpha));
                canvas.drawCircle(p.posX, p.posY, p.size, paint);

            }
        }

    }

    public void runAnimation(final View target) {
        // Hidden or fully transparent targets are skipped, and so is any call made while a
        // previous run is still in progress.
        if (target.getVisibility() == View.VISIBLE && target.getAlpha() != 0.f && (animator == null || !animator.isRunning())) {
            // Deferred with post() so the target's location and measured size are read later on
            // the UI thread, not at call time.
            target.post(new Runnable() {
                @Override
                public void run() {
                    int[] loc = new int[2];
                    target.getLocationInWindow(loc);
                    // The rect is in window coordinates, while particles are drawn at those
                    // coordinates on this view's canvas. They line up with the target only when
                    // this overlay begins at the window origin.
                    Rect rect = new Rect(loc[0], loc[1], loc[0] + target.getMeasuredWidth(),
                            loc[1] + target.getMeasuredHeight());

                    // When the drawing cache is unavailable, captureBitmap returns null and
                    // createGrid throws on its first getPixel, provided the target is at least 8
                    // pixels in each direction.
                    particles = PixelParticle.createGrid(captureBitmap(target),rect);
                    animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(duration);

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (listener != null) {
                                listener.onParticlesStart(target, animation);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (listener != null) {
                                listener.onParticlesEnd(target, animation);
                            }
                        }
                    });

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Asks for a redraw on every animation frame, which drives onDraw and
                            // so drawParticles.
                            invalidate();
                        }
                    });
                    animator.start();
                }
            });

        }
    }

    private Bitmap captureBitmap(View pView) {


        // The cached bitmap is copied before the cache is disabled, because disabling it releases
        // the bitmap that getDrawingCache returned; when no bitmap comes back, the cache is left
        // enabled.
        pView.setDrawingCacheEnabled(true);
        pView.buildDrawingCache(true);

        Bitmap bmp = pView.getDrawingCache();

        if (bmp != null) {
            Bitmap bitmap = Bitmap.createBitmap(bmp);
            pView.setDrawingCacheEnabled(false);
            return bitmap;
        }
        return null;

    }

    /**
     * 全屏展示
     */
    private void attachToActivity(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 针对某些布局上限制了view展示区域
     */
    private void attachToLayout(RelativeLayout rl) {
        // rl is the container given to the three-argument constructor; this view is added covering
        // it fully.
        rl.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
