/*
 * Binds three views of NewMainActivity by id and sends clicks on setting_action to target.onclick
 * through a debouncing listener. bind fills the fields and hands the clicked view to an
 * InnerUnbinder, whose unbind later removes that listener and nulls the fields. A second unbind
 * call throws IllegalStateException, because target is set to null after the first.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class NewMainActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.NewMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout lacks this id, and the quoted field name goes into
    // that error message.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.main_view_pager, "field 'mViewPager'"), R.id.main_view_pager, "field 'mViewPager'");
    target.mTabLayout_bottom = finder.castView(finder.findRequiredView(source, R.id.main_bottom, "field 'mTabLayout_bottom'"), R.id.main_bottom, "field 'mTabLayout_bottom'");
    View view;
    view = finder.findRequiredView(source, R.id.setting_action, "field 'setting_action' and method 'onclick'");
    target.setting_action = finder.castView(view, R.id.setting_action, "field 'setting_action'");
    // The view is kept here so unbind can clear the click listener on the same view it was set on.
    unbinder.settingActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.NewMainActivity> implements Unbinder {
    private T target;

    View settingActionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mTabLayout_bottom = null;
      settingActionView.setOnClickListener(null);
      target.setting_action = null;
    }
  }
}
