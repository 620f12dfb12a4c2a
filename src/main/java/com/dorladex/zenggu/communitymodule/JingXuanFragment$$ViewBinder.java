/*
 * Binds the fragment's annotated views and its retry click, and undoes that later. bind looks up
 * three required views by id, casts them into the target's fields, and attaches a listener to
 * go_refresh that forwards to target.OnClick. The returned InnerUnbinder holds the target and that
 * view so unbind can clear them.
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

public class JingXuanFragment$$ViewBinder<T extends JingXuanFragment>
    implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, naming the field or method given in its description
   * string.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.community_container = finder.castView(finder.findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.refresh_data_layout = finder.castView(finder.findRequiredView(source, R.id.refresh_data_layout, "field 'refresh_data_layout'"), R.id.refresh_data_layout, "field 'refresh_data_layout'");
    unbinder.goRefreshView = finder.findRequiredView(source, R.id.go_refresh, "method 'OnClick'");
    // DebouncingOnClickListener drops rapid repeated clicks before doClick runs.
    unbinder.goRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JingXuanFragment> implements Unbinder {
    private T target;

    View goRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.community_container = null;
      target.mSwipeRefreshLayout = null;
      target.refresh_data_layout = null;

      // Removing the listener means the view no longer holds the anonymous class, which captures
      // the fragment.
      goRefreshView.setOnClickListener(null);
    }
  }
}
