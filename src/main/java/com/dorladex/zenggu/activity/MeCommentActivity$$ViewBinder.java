/*
 * Binds three views of the MeCommentActivity layout into the activity's fields and sends clicks on
 * the back view to its onClick. bind returns an InnerUnbinder that keeps the back view, so unbind
 * can later detach that listener and null the three fields. A binding can be released once only.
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

public class MeCommentActivity$$ViewBinder<T extends MeCommentActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it can record the back view as soon as that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'bakc' and method 'onClick'");
    target.bakc = (RelativeLayout) finder.castView(view, R.id.back, "field 'bakc'");
    unbinder.backView = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws when the id is missing from the layout, so the list and the swipe
    // layout must both exist.
    target.community_container = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MeCommentActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released, so any later unbind call fails at the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.bakc = null;
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
