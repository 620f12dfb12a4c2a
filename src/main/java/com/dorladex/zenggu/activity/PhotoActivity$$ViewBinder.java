/*
 * Binds PhotoActivity's pager, counter and save button, and forwards save_photo clicks to the
 * activity's OnClick through a debouncing listener. The save button is kept on an InnerUnbinder
 * whose unbind removes that listener and nulls the three fields; it can be called only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.PhotoViewPager;

public class PhotoActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.PhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.photoViewPager = (PhotoViewPager) finder.castView((View) finder.findRequiredView(source, R.id.photo_content, "field 'photoViewPager'"), R.id.photo_content, "field 'photoViewPager'");
    target.photo_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.photo_count, "field 'photo_count'"), R.id.photo_count, "field 'photo_count'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.save_photo, "field 'save_photo' and method 'OnClick'");
    target.save_photo = (TextView) finder.castView(view, R.id.save_photo, "field 'save_photo'");
    // Stored so unbind can detach the click listener later.
    unbinder.view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.PhotoActivity> implements Unbinder {
    View view2131231313;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so a repeat call throws instead of acting twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.photoViewPager = null;
      target.photo_count = null;
      view2131231313.setOnClickListener(null);
      target.save_photo = null;
    }
  }
}
