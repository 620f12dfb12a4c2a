/*
 * Looks up three views by id in the source view, casts them and assigns them to the fragment's
 * fields. Clicks on the publish view go to the fragment's OnClick through a debounced listener.
 * bind returns an InnerUnbinder that keeps the publish view, so unbind can detach the listener and
 * null every bound field. unbind may run only once per bind.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class CommunityNewFragment$$ViewBinder<T extends CommunityNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    target.news_type_tab = finder.castView(finder.<View>findRequiredView(source, R.id.community_tab, "field 'news_type_tab'"), R.id.community_tab, "field 'news_type_tab'");
    view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'OnClick'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    unbinder.publishView = view;
    // A debouncing listener drops clicks that come too soon after the previous one, so a burst of
    // taps does not start several OnClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewPager = finder.castView(finder.<View>findRequiredView(source, R.id.community_scroll, "field 'viewPager'"), R.id.community_scroll, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityNewFragment> implements Unbinder {
    private T target;

    View publishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.news_type_tab = null;

      publishView.setOnClickListener(null);
      target.publish = null;
      target.viewPager = null;
    }
  }
}
