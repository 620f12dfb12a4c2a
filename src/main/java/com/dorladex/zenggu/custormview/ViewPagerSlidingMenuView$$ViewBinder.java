/*
 * Binds the sliding menu view's ViewPager and its dot LinearLayout to their fields by resource id.
 * It returns an unbinder that sets those fields back to null. findRequiredView throws if an id is
 * absent from the inflated view, and the string argument names the field in that error.
 */
package com.dorladex.zenggu.custormview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ViewPagerSlidingMenuView$$ViewBinder<T extends ViewPagerSlidingMenuView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sliding_menu_view_pager, "field 'sliding_menu_view_pager'");
    target.sliding_menu_view_pager = finder.castView(view, R.id.sliding_menu_view_pager, "field 'sliding_menu_view_pager'");
    view = finder.findRequiredView(source, R.id.dot_content, "field 'dot_content'");
    target.dot_content = finder.castView(view, R.id.dot_content, "field 'dot_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ViewPagerSlidingMenuView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each binding can be cleared once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and releases the view.
      target = null;
    }

    protected void unbind(T target) {
      target.sliding_menu_view_pager = null;
      target.dot_content = null;
    }
  }
}
