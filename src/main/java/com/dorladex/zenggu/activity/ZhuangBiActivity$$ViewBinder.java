/*
 * Binds the activity's back button, list, swipe layout and share button from a source view by
 * resource id, routes back clicks to onClick, and returns an unbinder that later clears those
 * fields and that click listener.
 */
package com.dorladex.zenggu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.SharedButton;

public class ZhuangBiActivity$$ViewBinder<T extends ZhuangBiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a layout missing this id makes bind fail instead of leaving back
    // null; the three lookups below work the same way.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // Butter Knife's debouncing listener turns rapid repeat taps into one onClick call, so a
    // double tap doesn't call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhuangbi_container = finder.castView(finder.findRequiredView(source, R.id.zhuangbi_container, "field 'zhuangbi_container'"), R.id.zhuangbi_container, "field 'zhuangbi_container'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.shared_app_btn = finder.castView(finder.findRequiredView(source, R.id.shared_app_btn, "field 'shared_app_btn'"), R.id.shared_app_btn, "field 'shared_app_btn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ZhuangBiActivity> implements Unbinder {
    private T target;

    /**
     * Kept so that unbind removes the listener from the same view that bind attached it to.
     */
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is allowed once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.zhuangbi_container = null;
      target.mSwipeRefreshLayout = null;
      target.shared_app_btn = null;
    }
  }
}
