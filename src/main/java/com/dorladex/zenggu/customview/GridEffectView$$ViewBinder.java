/*
 * Connects the four child views of a GridEffectView to its fields, then clears them later. bind
 * looks up each id in the source, casts the view to the field's type, and returns an unbinder that
 * holds the target until unbind runs.
 */
package com.dorladex.zenggu.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GridEffectView$$ViewBinder<T extends com.dorladex.zenggu.customview.GridEffectView> implements ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent, so the layout must contain all four ids. The
     * string passed with each lookup names the field in that error. R.id.model_icon fills the
     * field model_iconl.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        GridEffectView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.grid_menu, "field 'grid_menu'");
        target.grid_menu = finder.castView(view, R.id.grid_menu, "field 'grid_menu'");
        view = finder.findRequiredView(source, R.id.zhuangbi_effect, "field 'zhuangbi_effect'");
        target.zhuangbi_effect = finder.castView(view, R.id.zhuangbi_effect, "field 'zhuangbi_effect'");
        view = finder.findRequiredView(source, R.id.model_icon, "field 'model_iconl'");
        target.model_iconl = finder.castView(view, R.id.model_icon, "field 'model_iconl'");
        view = finder.findRequiredView(source, R.id.model_name, "field 'model_name'");
        target.model_name = finder.castView(view, R.id.model_name, "field 'model_name'");
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can return its own unbinder that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.dorladex.zenggu.customview.GridEffectView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works only once: the first call nulls all four fields and drops the target, and a second
         * call throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.grid_menu = null;
            target.zhuangbi_effect = null;
            target.model_iconl = null;
            target.model_name = null;
        }
    }
}
