/*
 * Binds a ZhuangBiListFragment's RecyclerView and SwipeRefreshLayout fields by id through
 * ButterKnife, and returns an unbinder that clears both fields. findRequiredView fails when either
 * id is missing from the source view, and the unbinder refuses a second unbind by throwing
 * IllegalStateException.
 */
package com.dorladex.zenggu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ZhuangBiListFragment$$ViewBinder<T extends ZhuangBiListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.zhuangbi_container = finder.castView(finder.findRequiredView(source, R.id.zhuangbi_container, "field 'zhuangbi_container'"), R.id.zhuangbi_container, "field 'zhuangbi_container'");
    // The field and the layout id have different names: mSwipeRefreshLayout is filled from
    // swipeLayout.
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ZhuangBiListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks this unbinder as used, which is what the null check above tests.
      target = null;
    }

    protected void unbind(T target) {
      target.zhuangbi_container = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
