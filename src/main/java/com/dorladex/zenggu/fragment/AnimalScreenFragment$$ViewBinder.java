/*
 * Binds the views of AnimalScreenFragment and wires the click on select_this to the fragment's
 * onClick. bind looks up each required view by id, casts it, stores it in the target's field and
 * returns an InnerUnbinder. Calling that unbinder's unbind later clears the same fields and
 * detaches the click listener; it may be called only once.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class AnimalScreenFragment$$ViewBinder<T extends AnimalScreenFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that the select_this view can be recorded on it while
        // binding proceeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the id is absent from the inflated
        // layout, so a layout change that drops an id surfaces here at bind time.
        target.picture_select = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
        target.thrum_action = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
        target.use_liucheng = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
        View view;
        // This view is kept in a local and on the unbinder because unbind must later remove the
        // listener attached below.
        view = (View) finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
        target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
        unbinder.selectThisView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.action_yulantu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply an unbinder that clears additional bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnimalScreenFragment> implements Unbinder {
        private T target;
        View selectThisView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first call, so a second unbind throws rather than
            // touching views that are already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.picture_select = null;
            target.thrum_action = null;
            target.use_liucheng = null;
            // Detaching the listener stops a released view from calling back into a fragment whose
            // fields are already null.
            selectThisView.setOnClickListener(null);
            target.select_this = null;
            target.action_yulantu = null;
        }
    }
}
