/*
 * Binds CallBackMeActivity's views to its fields by resource id and returns an Unbinder that later
 * clears them. bind looks up four required views from the source, casts each to its field's type
 * and wires the back view to target.OnClick. The InnerUnbinder keeps the back view so that unbind
 * can remove that listener before nulling the fields.
 */
package com.dorladex.zenggu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class CallBackMeActivity$$ViewBinder<T extends CallBackMeActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        CallBackMeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so the layout
        // must contain all four ids. The description string only names the field and method in
        // that error message.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
        // Kept on the unbinder so that unbind can clear this view's click listener without going
        // through the target.
        unbinder.backView = view;
        // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
        // double tap calls OnClick, and therefore finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.community_container, "field 'community_container'");
        target.community_container = finder.<RecyclerView>castView(view, R.id.community_container, "field 'community_container'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_message_layout, "field 'no_message_layout'");
        target.no_message_layout = finder.<RelativeLayout>castView(view, R.id.no_message_layout, "field 'no_message_layout'");
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CallBackMeActivity> implements Unbinder {
        private T target;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final entry point. target is nulled after the first call, so a second call throws, and
         * subclasses override unbind(T) instead.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes the back listener first, then nulls each bound field so the activity no longer
         * refers to the views.
         */
        protected void unbind(T target) {
            backView.setOnClickListener(null);
            target.back = null;
            target.community_container = null;
            target.mSwipeRefreshLayout = null;
            target.no_message_layout = null;
        }
    }
}
