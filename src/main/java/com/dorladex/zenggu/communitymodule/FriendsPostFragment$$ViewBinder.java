/*
 * Connects a FriendsPostFragment to its layout. bind looks up seven views by resource id through
 * the Finder, stores six of them in the fragment's fields, and routes clicks on add_friend and
 * go_refresh to the fragment's OnClick through debouncing listeners. The returned InnerUnbinder
 * keeps those two clicked views so unbind can clear their listeners and null each bound field. It
 * works once: a second unbind finds target null and throws.
 */
package com.dorladex.zenggu.communitymodule;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class FriendsPostFragment$$ViewBinder<T extends com.dorladex.zenggu.communitymodule.FriendsPostFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while its
    // listener is being set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.community_container, "field 'community_container'");
    target.community_container = (RecyclerView) finder.castView(view, R.id.community_container, "field 'community_container'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_friend_layout, "field 'no_friend_layout'");
    target.no_friend_layout = (RelativeLayout) finder.castView(view, R.id.no_friend_layout, "field 'no_friend_layout'");
    // add_friend is stored as a field and also gets a click handler, so the same view is kept on
    // the unbinder so that its listener can be removed later.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'OnClick'");
    target.add_friend = (Button) finder.castView(view, R.id.add_friend, "field 'add_friend'");
    unbinder.view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_friend_post, "field 'no_friend_post'");
    target.no_friend_post = (TextView) finder.castView(view, R.id.no_friend_post, "field 'no_friend_post'");
    view = finder.findRequiredView(source, R.id.refresh_data_layout, "field 'refresh_data_layout'");
    target.refresh_data_layout = (RelativeLayout) finder.castView(view, R.id.refresh_data_layout, "field 'refresh_data_layout'");
    // go_refresh only has a click handler and no field, so the unbinder's reference is the only
    // one kept for it.
    view = finder.findRequiredView(source, R.id.go_refresh, "method 'OnClick'");
    unbinder.view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.communitymodule.FriendsPostFragment> implements Unbinder {
    private T target;

    View view2131689622;

    View view2131689921;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes any repeat call throw instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both listeners are cleared because the anonymous click classes capture target, and the views
     * would otherwise keep the fragment reachable.
     */
    protected void unbind(T target) {
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
      target.no_friend_layout = null;
      view2131689622.setOnClickListener(null);
      target.add_friend = null;
      target.no_friend_post = null;
      target.refresh_data_layout = null;
      view2131689921.setOnClickListener(null);
    }
  }
}
