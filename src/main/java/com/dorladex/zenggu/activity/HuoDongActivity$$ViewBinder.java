/*
 * Wires HuoDongActivity's list and retry views from a view source, and routes clicks on the retry
 * area and the close button to the activity's OnClick through debounced listeners. bind fills the
 * target's fields and keeps the clickable views in an unbinder. That unbinder later clears those
 * fields and listeners, and it may do so only once per bind.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class HuoDongActivity$$ViewBinder<T extends HuoDongActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as it is
    // found, letting unbind detach its listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.quwei_list = finder.castView(finder.findRequiredView(source, R.id.quwei_list, "field 'quwei_list'"), R.id.quwei_list, "field 'quwei_list'");
    View view;
    view = finder.findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // back_close gets a click handler but no field on the activity, so the unbinder holds the only
    // reference to it here.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HuoDongActivity> implements Unbinder {
    private T target;

    View reloadContentView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind completes.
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
