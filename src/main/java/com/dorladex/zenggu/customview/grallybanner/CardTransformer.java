/*
 * Scales ViewPager pages by their distance from the centre. The current page is drawn 1.2 times
 * its size, and the size shrinks linearly to normal at one page away. Pages slightly off centre
 * are also nudged a few pixels toward the middle.
 */
package com.dorladex.zenggu.customview.grallybanner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View view, float position) {
        if (position <= 1) { // (-Infinity,1]
            // Scale is 1 + (1 - |position|) * 0.2: position 0 gives 1.2, ±0.5 gives 1.1, and ±1
            // gives 1.0.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            // The shift is twice the scale in pixels, toward the centre: position 0.5 moves the
            // page by -2.2. At exactly 0 neither branch runs, so any earlier translation is kept.
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {              // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
