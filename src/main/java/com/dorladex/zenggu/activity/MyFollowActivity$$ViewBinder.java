/*
 * Connects MyFollowActivity to its inflated views. bind finds the views with ids back,
 * community_container and swipeLayout, casts them into the activity's fields, and gives the back
 * view a debounced click listener that forwards to the activity's onClick. It returns an
 * InnerUnbinder holding the target and the back view, so unbind can detach that listener and null
 * all three fields. A binding can be cleared only once.
 */
package com.dorladex.zenggu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'bakc' and method 'onClick'");
    target.bakc = finder.castView(view, R.id.back, "field 'bakc'");
    // Kept so that unbind can later remove the click listener from this same view.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.community_container = finder.castView(finder.findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyFollowActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.bakc = null;
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
