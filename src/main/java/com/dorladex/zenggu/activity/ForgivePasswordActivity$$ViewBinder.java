/*
 * Connects ForgivePasswordActivity's views and clicks through ButterKnife. bind looks up each
 * required view in source and casts it into the matching target field. It gives the three
 * clickable views a debouncing listener, and each listener forwards to target.OnClick, which tells
 * them apart by id. The returned InnerUnbinder keeps those three views so unbind can remove their
 * listeners and null the activity's fields.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

@SuppressWarnings("ALL")
public class ForgivePasswordActivity$$ViewBinder<T extends ForgivePasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.confim_btn, "field 'confim_btn' and method 'OnClick'");
    target.confim_btn = finder.castView(view, R.id.confim_btn, "field 'confim_btn'");
    // Held by the unbinder so unbind can later remove this listener.
    unbinder.view2131689704 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    target.phone_num = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
    target.yanzhengma = finder.castView(finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'"), R.id.yanzhengma, "field 'yanzhengma'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.agen_password = finder.castView(finder.findRequiredView(source, R.id.agen_password, "field 'agen_password'"), R.id.agen_password, "field 'agen_password'");
    view = finder.findRequiredView(source, R.id.get_yanzhengma, "field 'get_yanzhengma' and method 'OnClick'");
    target.get_yanzhengma = finder.castView(view, R.id.get_yanzhengma, "field 'get_yanzhengma'");
    unbinder.view2131689701 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The back view is bound only for its click and no activity field receives it, so this
    // unbinder field is its only reference for clearing the listener.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.view2131689610 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ForgivePasswordActivity> implements Unbinder {
    private T target;

    View view2131689704;

    View view2131689701;

    View view2131689610;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three stored listeners and nulls all six view fields, so the activity no longer
     * holds the bound views.
     */
    protected void unbind(final T target) {
      view2131689704.setOnClickListener(null);
      target.confim_btn = null;
      target.phone_num = null;
      target.yanzhengma = null;
      target.password = null;
      target.agen_password = null;
      view2131689701.setOnClickListener(null);
      target.get_yanzhengma = null;
      view2131689610.setOnClickListener(null);
    }
  }
}
