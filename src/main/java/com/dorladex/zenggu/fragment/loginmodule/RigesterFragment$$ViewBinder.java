/*
 * Wires RigesterFragment's view fields and click handling to an inflated view tree and returns an
 * Unbinder that undoes the wiring. bind looks up each required view by id in source through the
 * Finder and casts it into the matching field on the target. For the three clickable views (get
 * code, confirm register, back) it also installs a DebouncingOnClickListener that forwards to
 * target.OnClick. Those three views are kept in InnerUnbinder so that unbind can detach the
 * listeners later. The returned Unbinder can be used once; a second unbind throws.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class RigesterFragment$$ViewBinder<T extends RigesterFragment> implements ViewBinder<T> {

    /**
     * Every findRequiredView throws if the id is absent from source, so a layout without any of
     * these ids fails at bind time, not at first click; the quoted strings only name the member in
     * that error.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.phone_num = finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
        target.user_nick_name = finder.castView((View) finder.findRequiredView(source, R.id.user_nick_name, "field 'user_nick_name'"), R.id.user_nick_name, "field 'user_nick_name'");
        target.yanzhengma = finder.castView((View) finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'"), R.id.yanzhengma, "field 'yanzhengma'");
        target.input_password = finder.castView((View) finder.findRequiredView(source, R.id.input_password, "field 'input_password'"), R.id.input_password, "field 'input_password'");
        target.confirm_password = finder.castView((View) finder.findRequiredView(source, R.id.confirm_password, "field 'confirm_password'"), R.id.confirm_password, "field 'confirm_password'");
        // One View local is reused for each clickable view; it is stored in the unbinder before
        // the listener is attached so unbind can reach it even though back_close has no field.
        view = (View) finder.findRequiredView(source, R.id.get_yanzhengma, "field 'get_yanzhengma' and method 'OnClick'");
        target.get_yanzhengma = finder.castView(view, R.id.get_yanzhengma, "field 'get_yanzhengma'");
        unbinder.getYanzhengmaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirm_register, "field 'confirm_register' and method 'OnClick'");
        target.confirm_register = finder.castView(view, R.id.confirm_register, "field 'confirm_register'");
        unbinder.confirmRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // back_close has no field on the fragment, only a click handler, so the unbinder's
        // reference is the only hold on it.
        view = (View) finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
        unbinder.backCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own InnerUnbinder subclass with
     * extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RigesterFragment> implements Unbinder {
        private T target;

        View getYanzhengmaView;

        View confirmRegisterView;

        View backCloseView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The null target marks a spent unbinder; clearing it after the work makes a second call
         * throw instead of touching views again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the five EditText fields and the two TextView fields, and detaches all three click
         * listeners that bind installed.
         */
        protected void unbind(T target) {
            target.phone_num = null;
            target.user_nick_name = null;
            target.yanzhengma = null;
            target.input_password = null;
            target.confirm_password = null;
            getYanzhengmaView.setOnClickListener(null);
            target.get_yanzhengma = null;
            confirmRegisterView.setOnClickListener(null);
            target.confirm_register = null;
            backCloseView.setOnClickListener(null);
        }
    }
}
