/*
 * Wires the fragment's layout views into its fields. The error container and the reload button are
 * looked up as required views and cast to the field types. The button's clicks go to the
 * fragment's onClick through ButterKnife's debouncing listener, which filters rapid repeat clicks.
 * The returned unbinder holds the button, so a single later unbind call can detach its listener
 * and null both fields.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class XGVideoFragment$$ViewBinder<T extends XGVideoFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.first_error, "field 'first_error'");
        target.first_error = finder.castView(view, R.id.first_error, "field 'first_error'");
        view = finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
        target.reload_news = finder.castView(view, R.id.reload_news, "field 'reload_news'");
        // Kept on the unbinder so unbind can remove the click listener without going through the
        // fragment's field.
        unbinder.reloadNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends XGVideoFragment> implements Unbinder {
        private T target;

        View reloadNewsView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.first_error = null;
            reloadNewsView.setOnClickListener(null);
            target.reload_news = null;
        }
    }
}
