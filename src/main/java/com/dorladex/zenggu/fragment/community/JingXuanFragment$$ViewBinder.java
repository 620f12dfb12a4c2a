/*
 * Copies three views from an inflated layout, found by resource id, into fields of a
 * JingXuanFragment, and returns an unbinder that sets those same fields back to null. bind must
 * run before unbind, and the returned InnerUnbinder can be used only once.
 */
package com.dorladex.zenggu.fragment.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class JingXuanFragment$$ViewBinder<T extends JingXuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws instead of returning null when the id is absent from source, and
    // castView checks the declared type. The quoted field name appears in either error message.
    target.community_container = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.reload_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reload_content, "field 'reload_content'"), R.id.reload_content, "field 'reload_content'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own InnerUnbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JingXuanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, any second unbind fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
      target.reload_content = null;
    }
  }
}
