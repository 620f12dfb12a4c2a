/*
 * Binds the add-friend screen's views into the fields of an AddFriendActivity and sends clicks on
 * the back and send buttons to its OnClick method. It returns an unbinder that later removes both
 * click listeners and nulls every bound field. The two clickable views are kept on the unbinder,
 * so their listeners can still be detached after the target's fields are cleared. Unbinding works
 * only once, and a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored on it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        unbinder.backView = view;
        // Both buttons forward to the same target.OnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_request, "field 'send_request' and method 'OnClick'");
        target.send_request = finder.castView(view, R.id.send_request, "field 'send_request'");
        unbinder.sendRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These views have no click handler, so they are only looked up and cast, and nothing
        // about them is kept on the unbinder.
        target.request_msg = finder.castView(finder.findRequiredView(source, R.id.request_msg, "field 'request_msg'"), R.id.request_msg, "field 'request_msg'");
        target.user_headm = finder.castView(finder.findRequiredView(source, R.id.user_headm, "field 'user_headm'"), R.id.user_headm, "field 'user_headm'");
        target.usernamem = finder.castView(finder.findRequiredView(source, R.id.usernamem, "field 'usernamem'"), R.id.usernamem, "field 'usernamem'");
        target.sex_image = finder.castView(finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'"), R.id.sex_image, "field 'sex_image'");
        target.user_age = finder.castView(finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target and the two views with listeners until unbind is called.
     */
    protected static class InnerUnbinder<T extends AddFriendActivity> implements Unbinder {
        private T target;

        View backView;

        View sendRequestView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call throws instead of touching
            // cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Listeners are removed through the unbinder's own view references, because the
            // matching target fields are nulled in the same pass.
            backView.setOnClickListener(null);
            target.back = null;
            sendRequestView.setOnClickListener(null);
            target.send_request = null;
            target.request_msg = null;
            target.user_headm = null;
            target.usernamem = null;
            target.sex_image = null;
            target.user_age = null;
        }
    }
}
