/*
 * Binds the community fragment's pager, tab strip and post button, and can later undo that
 * binding. bind looks up each required view in the source, casts it to the field's type and stores
 * it on the target. For the post button it also keeps the view in the unbinder and installs a
 * debounced listener that calls the target's OnClick. The returned unbinder nulls the three fields
 * and removes that listener, and it can be used once.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class CommunityFragment$$ViewBinder<T extends com.dorladex.zenggu.fragment.CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.community_container = finder.castView(finder.<View>findRequiredView(source, R.id.community_container, "field 'community_container'"), R.id.community_container, "field 'community_container'");
    target.community_tab = finder.castView(finder.<View>findRequiredView(source, R.id.community_tab, "field 'community_tab'"), R.id.community_tab, "field 'community_tab'");
    View view = finder.<View>findRequiredView(source, R.id.send_post, "field 'send_post' and method 'OnClick'");
    target.send_post = finder.castView(view, R.id.send_post, "field 'send_post'");
    // Kept so unbind can remove the listener even after target.send_post has been set to null.
    unbinder.sendPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.fragment.CommunityFragment> implements Unbinder {
    private T target;

    View sendPostView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a repeat call throws instead of clearing fields a
      // second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.community_container = null;
      target.community_tab = null;
      // The listener is removed before the target field is nulled, through the view saved during
      // bind.
      sendPostView.setOnClickListener(null);
      target.send_post = null;
    }
  }
}
