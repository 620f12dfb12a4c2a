/*
 * Binds the friend-request screen's back button and request list into an AddFriendRequestActivity
 * and sends back-button clicks to its OnClick method. It returns an unbinder that removes the
 * listener and nulls both fields. The back view is kept on the unbinder so its listener can be
 * removed even after the field is cleared.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;

public class AddFriendRequestActivity$$ViewBinder<T extends AddFriendRequestActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before the views are bound so the back view can be stored on it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The list has no click binding, so it is only found and cast.
        target.friend_request_list = finder.castView(finder.findRequiredView(source, R.id.friend_request_list, "field 'friend_request_list'"), R.id.friend_request_list, "field 'friend_request_list'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AddFriendRequestActivity> implements Unbinder {
        private T target;

        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A nulled target marks the bindings as already cleared, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Uses the stored view reference, because target.back is nulled on the next line.
            backView.setOnClickListener(null);
            target.back = null;
            target.friend_request_list = null;
        }
    }
}
