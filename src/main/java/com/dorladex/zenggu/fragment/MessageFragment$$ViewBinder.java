/*
 * Wires a MessageFragment to its inflated views through ButterKnife: bind looks up the tab bar and
 * view pager by id, casts them into the fragment's fields, and routes debounced clicks on the
 * my_friend view to the fragment's OnClick. The returned InnerUnbinder keeps that clicked view so
 * that unbind can later null both fields and detach its listener. unbind works only once; a second
 * call throws IllegalStateException.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyNoScrollViewPager;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before binding because it holds the clicked view, which the fragment
    // has no field for.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.message_tab_bar = finder.castView(finder.findRequiredView(source, R.id.message_tab_bar, "field 'message_tab_bar'"), R.id.message_tab_bar, "field 'message_tab_bar'");
    target.message_viewpager = finder.castView(finder.findRequiredView(source, R.id.message_viewpager, "field 'message_viewpager'"), R.id.message_viewpager, "field 'message_viewpager'");
    unbinder.myFriendView = finder.findRequiredView(source, R.id.my_friend, "method 'OnClick'");
    unbinder.myFriendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    private T target;

    View myFriendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.message_tab_bar = null;
      target.message_viewpager = null;
      myFriendView.setOnClickListener(null);
    }
  }
}
