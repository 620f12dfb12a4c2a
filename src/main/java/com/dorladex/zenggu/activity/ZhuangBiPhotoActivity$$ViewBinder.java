/*
 * Binds the photo activity's pager field to the view with id photo_content and returns an unbinder
 * that later clears that field. The unbinder holds the activity until unbind runs once, and a
 * second unbind throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.PhotoViewPager;

public class ZhuangBiPhotoActivity$$ViewBinder<T extends ZhuangBiPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the bound
    // layout must contain photo_content.
    view = finder.findRequiredView(source, R.id.photo_content, "field 'photoViewPager'");
    target.photoViewPager = finder.castView(view, R.id.photo_content, "field 'photoViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ZhuangBiPhotoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call stops here instead of touching
      // a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.photoViewPager = null;

    }
  }
}
