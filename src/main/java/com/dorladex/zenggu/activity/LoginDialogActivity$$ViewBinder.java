/*
 * Connects LoginDialogActivity's login_contoinal field to its view for ButterKnife: bind finds the
 * view in source, casts it into the field and returns an unbinder that later clears the field
 * again.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class LoginDialogActivity$$ViewBinder<T extends LoginDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout has no login_contoinal view, so binding fails at once
    // rather than leaving the field null.
    target.login_contoinal = finder.castView((View) finder.findRequiredView(source, R.id.login_contoinal, "field 'login_contoinal'"), R.id.login_contoinal, "field 'login_contoinal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginDialogActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; a second call throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.login_contoinal = null;
    }
  }
}
