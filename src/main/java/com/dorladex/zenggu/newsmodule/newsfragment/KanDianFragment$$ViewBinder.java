/*
 * Binds the tab strip, view pager, header text and status-bar background of a KanDianFragment
 * layout into its fields. It returns an unbinder that sets them back to null. The fields are valid
 * only between bind and unbind; unbind works once, and a second call throws.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class KanDianFragment$$ViewBinder<T extends KanDianFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error. castView checks the type.
    target.news_type_tab = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_type_tab, "field 'news_type_tab'"), R.id.news_type_tab, "field 'news_type_tab'");
    target.viewPager = (MyNoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_news_content, "field 'viewPager'"), R.id.vp_news_content, "field 'viewPager'");
    target.headactionbar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_action_bar, "field 'headactionbar'"), R.id.head_action_bar, "field 'headactionbar'");
    // The field is typed as a plain View, so no cast is needed.
    target.status_bar_bg = (View) finder.findRequiredView(source, R.id.status_bar_bg, "field 'status_bar_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KanDianFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.news_type_tab = null;
      target.viewPager = null;
      target.headactionbar = null;
      target.status_bar_bg = null;
    }
  }
}
