/*
 * Sets the grid_menu field of GridMenuSecondView from the view with id grid_menu, and returns an
 * unbinder that clears it again.
 */
package com.dorladex.zenggu.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GridMenuSecondView$$ViewBinder<T extends com.dorladex.zenggu.customview.GridMenuSecondView> implements ViewBinder<T> {
    /**
     * findRequiredView fails if the layout lacks R.id.grid_menu, and the string names the field in
     * that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        GridMenuSecondView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.grid_menu, "field 'grid_menu'");
        target.grid_menu = finder.castView(view, R.id.grid_menu, "field 'grid_menu'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.dorladex.zenggu.customview.GridMenuSecondView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works only once: the first call nulls grid_menu and drops the target, and a second call
         * throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.grid_menu = null;
        }
    }
}
