/*
 * Binds the phone login screen's views to a PhoneLoginFragment through Butter Knife's Finder. It
 * assigns three views to the target's fields and sends clicks on four views to target.OnClick
 * through debouncing listeners. bind returns an InnerUnbinder that keeps each clicked view, so
 * unbind can detach the listeners and null the fields; unbind works once only.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PhoneLoginFragment$$ViewBinder<T extends PhoneLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clicked view can be stored in it as its listener
    // is attached; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.back_close, "field 'back_close' and method 'OnClick'");
    target.back_close = finder.castView(view, R.id.back_close, "field 'back_close'");
    // The target's field is nulled on unbind, so this separate reference is what lets unbind clear
    // the listener.
    unbinder.backCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // phone_num and password get no listener, so the unbinder keeps no reference to them.
    target.phone_num = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    // The login, forgive_pwd and register_user views have no field on the fragment, so the
    // unbinder is their only reference.
    view = finder.findRequiredView(source, R.id.login, "method 'OnClick'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.forgive_pwd, "method 'OnClick'");
    unbinder.forgivePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user, "method 'OnClick'");
    unbinder.registerUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clicked views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends PhoneLoginFragment> implements Unbinder {
    private T target;

    View backCloseView;

    View loginView;

    View forgivePwdView;

    View registerUserView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Clears the four listeners and the three fields that bind set.
      backCloseView.setOnClickListener(null);
      target.back_close = null;
      target.phone_num = null;
      target.password = null;
      loginView.setOnClickListener(null);
      forgivePwdView.setOnClickListener(null);
      registerUserView.setOnClickListener(null);
    }
  }
}
