/*
 * Binds ChatMainActivity's tab bar, view pager and gongneng image into its fields, and sends
 * clicks on gongneng to the activity's onClick through a debouncing listener. bind fails if a view
 * is missing or has the wrong type. It returns an unbinder that keeps the gongneng view so its
 * listener can be removed. unbind clears that listener and nulls the three fields, and it throws
 * on a second call.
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

public class ChatMainActivity$$ViewBinder<T extends ChatMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.chat_main_bottom = (CommonTabLayout) finder.castView(finder.findRequiredView(source, R.id.chat_main_bottom, "field 'chat_main_bottom'"), R.id.chat_main_bottom, "field 'chat_main_bottom'");
    target.mViewPager = (MyNoScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.main_view_pager, "field 'mViewPager'"), R.id.main_view_pager, "field 'mViewPager'");
    // gongneng is the only view with a click handler, so it is the only view stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.gongneng, "field 'gongneng' and method 'onClick'");
    target.gongneng = (ImageView) finder.castView(view, R.id.gongneng, "field 'gongneng'");
    unbinder.gongnengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatMainActivity> implements Unbinder {
    private T target;

    View gongnengView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chat_main_bottom = null;
      target.mViewPager = null;
      gongnengView.setOnClickListener(null);
      target.gongneng = null;
    }
  }
}
