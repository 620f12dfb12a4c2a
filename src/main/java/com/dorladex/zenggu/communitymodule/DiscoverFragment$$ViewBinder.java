/*
 * Binds DiscoverFragment's three view fields and its go_refresh click handler to views looked up
 * by id in a source, and returns an unbinder that undoes this. The go_refresh view is stored on
 * the unbinder so unbind can detach its listener. Unbind works once; a second call throws
 * IllegalStateException.
 */
package com.dorladex.zenggu.communitymodule;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field in the error ButterKnife raises when the layout
        // lacks this id.
        target.community_container = finder.castView(finder.findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.refresh_data_layout = finder.castView(finder.findRequiredView(source, R.id.refresh_data_layout, "field 'refresh_data_layout'"), R.id.refresh_data_layout, "field 'refresh_data_layout'");
        View view;
        view = finder.findRequiredView(source, R.id.go_refresh, "method 'OnClick'");
        // The fragment has no field for this view, so the unbinder keeps it for removing the
        // listener later.
        unbinder.goRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DiscoverFragment> implements Unbinder {
        private T target;

        View goRefresh;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeated call fails here instead of
            // clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.community_container = null;
            target.mSwipeRefreshLayout = null;
            target.refresh_data_layout = null;

            // Clearing the listener drops the button's reference to the anonymous listener, which
            // holds the fragment.
            goRefresh.setOnClickListener(null);
            goRefresh = null;
        }
    }
}
