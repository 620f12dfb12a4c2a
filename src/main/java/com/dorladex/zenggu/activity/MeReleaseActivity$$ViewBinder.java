/*
 * Binds MeReleaseActivity's four view fields to the views with matching ids. It routes clicks on
 * the back view through a debouncing listener to the activity's onClick. It returns an unbinder
 * that later clears those fields and the listener. Each lookup is required, so bind must run after
 * the activity's layout is set, or a missing id fails.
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

public class MeReleaseActivity$$ViewBinder<T extends MeReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it can keep the back view, the only view given a click
    // listener, and clear that listener on unbind.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'bakc' and method 'onClick'");
    target.bakc = finder.castView(view, R.id.back, "field 'bakc'");
    unbinder.view2131230812 = view;
    // The debouncing base class filters rapid repeated taps before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_publish_movement = finder.castView(finder.findRequiredView(source, R.id.my_publish_movement, "field 'my_publish_movement'"), R.id.my_publish_movement, "field 'my_publish_movement'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.no_post_content = finder.castView(finder.findRequiredView(source, R.id.no_post_content, "field 'no_post_content'"), R.id.no_post_content, "field 'no_post_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MeReleaseActivity> implements Unbinder {
    private T target;

    View view2131230812;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing again; target is nulled only after every
      // field and the listener have been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131230812.setOnClickListener(null);
      target.bakc = null;
      target.my_publish_movement = null;
      target.mSwipeRefreshLayout = null;
      target.no_post_content = null;
    }
  }
}
