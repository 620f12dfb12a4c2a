/*
 * Binds the quiz activity's views and click handlers. bind looks up each required view in the
 * source and assigns the list and reload views to the activity's fields. It routes clicks on the
 * reload and back views to the activity's OnClick. The returned InnerUnbinder keeps the clickable
 * views so that a single unbind can detach their listeners and null the fields.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class QuWeiTestActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.QuWeiTestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.quwei_list = finder.castView(finder.findRequiredView(source, R.id.quwei_list, "field 'quwei_list'"), R.id.quwei_list, "field 'quwei_list'");
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = finder.findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    // The activity has no field for the back view, so this reference is the only handle unbind has
    // to clear its listener.
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuWeiTestActivity> implements Unbinder {
    private T target;

    View reloadContentView;
    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.quwei_list = null;
      reloadContentView.setOnClickListener(null);
      target.reload_content = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
