/*
 * Wires the category screen's views to its fields: it finds the tab strip and the pager by id,
 * casts them into the activity's fields, and puts a debounced click handler on the back button
 * that calls the activity's OnClick. The unbinder it returns may be used once; it clears both
 * fields and removes that click listener.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class MainEffectclassifyActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.MainEffectclassifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.main_effect_tab = finder.castView(finder.findRequiredView(source, R.id.main_effect_tab, "field 'main_effect_tab'"), R.id.main_effect_tab, "field 'main_effect_tab'");
    target.main_effect_content = finder.castView(finder.findRequiredView(source, R.id.main_effect_content, "field 'main_effect_content'"), R.id.main_effect_content, "field 'main_effect_content'");
    // Kept on the unbinder so unbind can later detach this listener; findRequiredView fails on a
    // missing id instead of returning null.
    unbinder.view2131230813 = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.view2131230813.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.MainEffectclassifyActivity> implements Unbinder {
    private T target;

    View view2131230813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call ends here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {

      target.main_effect_tab = null;
      target.main_effect_content = null;

      view2131230813.setOnClickListener(null);
    }
  }
}
