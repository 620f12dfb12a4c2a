/*
 * Binds the fragment's three view fields and the refresh button's click handler from an inflated
 * view, and returns an unbinder that undoes the work. bind looks up each id as a required view,
 * casts it into the target's field, and keeps the button in the unbinder so that its listener can
 * be cleared later. unbind can run only once: it nulls the fields, detaches the listener and then
 * drops the target.
 */
package com.dorladex.zenggu.communitymodule;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class VideoPostFragment$$ViewBinder<T extends VideoPostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so that the button found below can be stored in it for unbind to
    // reach.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.community_container, "field 'community_container'");
    target.community_container = finder.castView(view, R.id.community_container, "field 'community_container'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_data_layout, "field 'refresh_data_layout'");
    target.refresh_data_layout = finder.castView(view, R.id.refresh_data_layout, "field 'refresh_data_layout'");
    view = finder.findRequiredView(source, R.id.go_refresh, "method 'OnClick'");
    viewBinding.goRefreshView = view;
    // The library's debouncing wrapper forwards the tap to the fragment's OnClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoPostFragment> implements Unbinder {
    private T target;

    View goRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the target is set to null below after the first call
      // succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
      target.refresh_data_layout = null;
      goRefreshView.setOnClickListener(null);
    }
  }
}
