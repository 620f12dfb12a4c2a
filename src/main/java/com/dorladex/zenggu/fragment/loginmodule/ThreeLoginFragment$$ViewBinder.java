/*
 * Wires ThreeLoginFragment's three login tiles and its phone-login view to an inflated view tree
 * and returns an Unbinder that undoes it. bind finds each required view by id in source, stores
 * the three tiles into the target's fields, and attaches a DebouncingOnClickListener to all four
 * that forwards to target.OnClick. Each view is also stored in InnerUnbinder, because phone_login
 * has no field on the fragment and unbind still has to detach its listener. The Unbinder can be
 * used once; a second unbind throws IllegalStateException.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ThreeLoginFragment$$ViewBinder<T extends ThreeLoginFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.weixin_login, "field 'weixin_login' and method 'OnClick'");
        target.weixin_login = finder.castView(view, R.id.weixin_login, "field 'weixin_login'");
        unbinder.weixinLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.qq_login, "field 'qq_login' and method 'OnClick'");
        target.qq_login = finder.castView(view, R.id.qq_login, "field 'qq_login'");
        unbinder.qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.weibo_denglu, "field 'weibo_denglu' and method 'OnClick'");
        target.weibo_denglu = finder.castView(view, R.id.weibo_denglu, "field 'weibo_denglu'");
        unbinder.weiboDengluView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // phone_login gets a listener but no field, so the unbinder's reference is the only way to
        // reach it afterwards.
        view = (View) finder.findRequiredView(source, R.id.phone_login, "method 'OnClick'");
        unbinder.phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory that a subclass binder can override to return its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ThreeLoginFragment> implements Unbinder {
        private T target;

        View weixinLoginView;

        View qqLoginView;

        View weiboDengluView;

        View phoneLoginView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null target marks a spent unbinder; clearing it after the work makes a repeat call
         * fail fast.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Detaches all four listeners and nulls the three tile fields, the same set that bind
         * filled.
         */
        protected void unbind(T target) {
            weixinLoginView.setOnClickListener(null);
            target.weixin_login = null;
            qqLoginView.setOnClickListener(null);
            target.qq_login = null;
            weiboDengluView.setOnClickListener(null);
            target.weibo_denglu = null;
            phoneLoginView.setOnClickListener(null);
        }
    }
}
