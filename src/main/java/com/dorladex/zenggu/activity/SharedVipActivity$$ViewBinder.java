/*
 * Wires the views of SharedVipActivity's layout into its fields and click handling, and undoes
 * that wiring later. bind looks up each required view in source and stores friend_count and
 * btn_shared_vip on the target. It attaches a debouncing click listener that forwards to
 * target.OnClick for the share button, back_close and reflash_people. The returned InnerUnbinder
 * keeps those three clicked views so unbind can detach their listeners and null the target's
 * fields, and it works only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SharedVipActivity$$ViewBinder<T extends SharedVipActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clicked view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.friend_count = finder.castView(finder.findRequiredView(source, R.id.friend_count, "field 'friend_count'"), R.id.friend_count, "field 'friend_count'");
    view = finder.findRequiredView(source, R.id.btn_shared_vip, "field 'btn_shared_vip' and method 'OnClick'");
    target.btn_shared_vip = finder.castView(view, R.id.btn_shared_vip, "field 'btn_shared_vip'");
    // Kept on the unbinder because the target has no field for back_close or reflash_people, and
    // the listener must still be cleared later.
    unbinder.btnSharedVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reflash_people, "method 'OnClick'");
    unbinder.reflashPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedVipActivity> implements Unbinder {
    private T target;

    View btnSharedVipView;

    View backCloseView;

    View reflashPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.friend_count = null;
      btnSharedVipView.setOnClickListener(null);
      target.btn_shared_vip = null;
      backCloseView.setOnClickListener(null);
      reflashPeopleView.setOnClickListener(null);
    }
  }
}
