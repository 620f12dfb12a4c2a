/*
 * Binds MainActivity's pager and bottom tab bar fields to views found in the given source, and
 * returns an unbinder that clears them again. bind looks up each required view by id, casts it to
 * the field's type and assigns it. The returned InnerUnbinder holds the target until unbind nulls
 * both fields, so a second unbind call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used only in the error text when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.main_view_pager, "field 'mViewPager'");
    target.mViewPager = (MyNoScrollViewPager) finder.castView(view, R.id.main_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mTabLayout_bottom'");
    target.mTabLayout_bottom = (CommonTabLayout) finder.castView(view, R.id.main_bottom, "field 'mTabLayout_bottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so this check turns a repeated call into an
      // exception instead of a silent second clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mTabLayout_bottom = null;
    }
  }
}
