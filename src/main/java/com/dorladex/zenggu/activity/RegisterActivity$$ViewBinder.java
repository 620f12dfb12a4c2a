/*
 * Binds RegisterActivity's register button, four text inputs and code trigger to its fields.
 * Clicks on the register, code and back views all go to the single OnClick method, which switches
 * on the view id. Each clickable view is also stored in InnerUnbinder so that unbind can remove
 * its listener. unbind then nulls every bound field, and a second call throws
 * IllegalStateException.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // When a view is both a field and a click target, one lookup serves both, and the description
    // names both in any missing-view error.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'OnClick'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    unbinder.view2131689783 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.get_yanzhengma, "field 'get_yanzhengma' and method 'OnClick'");
    target.get_yanzhengma = finder.castView(view, R.id.get_yanzhengma, "field 'get_yanzhengma'");
    unbinder.view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view has no field, so only the unbinder keeps it, for clearing its listener later.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.view2131689610 = view;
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

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View view2131689783;

    View view2131689701;

    View view2131689610;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed as well as fields nulled, because each listener closure holds the
     * target activity.
     */
    protected void unbind(T target) {
      view2131689783.setOnClickListener(null);
      target.btn_register = null;
      target.password = null;
      target.yanzhengma = null;
      target.nick_name = null;
      target.phone = null;
      view2131689701.setOnClickListener(null);
      target.get_yanzhengma = null;
      view2131689610.setOnClickListener(null);

    }
  }
}
