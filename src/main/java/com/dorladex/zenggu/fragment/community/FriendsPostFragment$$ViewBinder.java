/*
 * Fills the four view fields of a FriendsPostFragment from a view tree and returns an object that
 * clears them again. bind looks up each id as a required view, casts it to the field's type and
 * stores it on the target. It then returns the InnerUnbinder made by createUnbinder, which keeps
 * the target until unbind is called once.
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

public class FriendsPostFragment$$ViewBinder<T extends FriendsPostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.community_container, "field 'community_container'");
    target.community_container = (RecyclerView) finder.castView(view, R.id.community_container, "field 'community_container'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.reload_content, "field 'reload_content'");
    target.reload_content = (RelativeLayout) finder.castView(view, R.id.reload_content, "field 'reload_content'");
    view = finder.findRequiredView(source, R.id.no_friend_content, "field 'no_friend_content'");
    target.no_friend_content = (RelativeLayout) finder.castView(view, R.id.no_friend_content, "field 'no_friend_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * unbind is final and nulls its reference after clearing, so a second call finds target null and
   * throws. A subclass can clear more fields by overriding unbind(T) and returning itself from
   * createUnbinder.
   */
  protected static class InnerUnbinder<T extends FriendsPostFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
      target.reload_content = null;
      target.no_friend_content = null;
    }
  }
}
