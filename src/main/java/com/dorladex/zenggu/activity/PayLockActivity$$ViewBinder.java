/*
 * Connects a PayLockActivity instance to its inflated layout. bind looks up each required view
 * through the Finder, casts it into the matching field on the target, and wires five views to call
 * target.OnClick through debouncing listeners. The views that got listeners are kept on an
 * InnerUnbinder, which bind returns. Calling unbind on it later detaches those listeners and nulls
 * the fields, and a second unbind call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PayLockActivity$$ViewBinder<T extends PayLockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view that gets a listener can be stored on it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method for the error raised when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131230812 = view;
    // All five listeners route to the same OnClick, which tells the sources apart by view id; the
    // debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.unlock_one = finder.castView(finder.findRequiredView(source, R.id.unlock_one, "field 'unlock_one'"), R.id.unlock_one, "field 'unlock_one'");
    target.open_vip = finder.castView(finder.findRequiredView(source, R.id.open_vip, "field 'open_vip'"), R.id.open_vip, "field 'open_vip'");
    target.time_limit_text = finder.castView(finder.findRequiredView(source, R.id.time_limit_text, "field 'time_limit_text'"), R.id.time_limit_text, "field 'time_limit_text'");
    target.open_vip_layout = finder.castView(finder.findRequiredView(source, R.id.open_vip_layout, "field 'open_vip_layout'"), R.id.open_vip_layout, "field 'open_vip_layout'");
    target.video_parent = finder.castView(finder.findRequiredView(source, R.id.video_parent, "field 'video_parent'"), R.id.video_parent, "field 'video_parent'");
    view = finder.findRequiredView(source, R.id.go_activity, "field 'go_activity' and method 'OnClick'");
    target.go_activity = finder.castView(view, R.id.go_activity, "field 'go_activity'");
    unbinder.view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.xiangqing_parent = finder.castView(finder.findRequiredView(source, R.id.xiangqing_parent, "field 'xiangqing_parent'"), R.id.xiangqing_parent, "field 'xiangqing_parent'");
    view = finder.findRequiredView(source, R.id.pay_vip_layout, "field 'pay_vip_layout' and method 'OnClick'");
    target.pay_vip_layout = finder.castView(view, R.id.pay_vip_layout, "field 'pay_vip_layout'");
    unbinder.view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_one_layout, "field 'pay_one_layout' and method 'OnClick'");
    target.pay_one_layout = finder.castView(view, R.id.pay_one_layout, "field 'pay_one_layout'");
    unbinder.view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // go_see_detail has no field on the target, so the view is looked up only to attach a listener
    // and is kept solely on the unbinder.
    view = finder.findRequiredView(source, R.id.go_see_detail, "method 'OnClick'");
    unbinder.view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for instance one whose unbind(T)
   * clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayLockActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; the null then marks the bindings as cleared.
     */
    private T target;

    /**
     * Holds the back view so unbind can remove its listener; the next four fields play the same
     * role for go_activity, go_see_detail, pay_one_layout and pay_vip_layout, in that order.
     */
    View view2131230812;

    View view2131231040;

    View view2131231044;

    View view2131231225;

    View view2131231228;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second call throws here instead of
      // touching an activity whose bindings are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the target's fields, which is
     * what lets go_see_detail be detached even though it has no field; the fields are nulled so
     * the activity stops holding its views.
     */
    protected void unbind(T target) {
      view2131230812.setOnClickListener(null);
      target.back = null;
      target.unlock_one = null;
      target.open_vip = null;
      target.time_limit_text = null;
      target.open_vip_layout = null;
      target.video_parent = null;
      view2131231040.setOnClickListener(null);
      target.go_activity = null;
      target.xiangqing_parent = null;
      view2131231228.setOnClickListener(null);
      target.pay_vip_layout = null;
      view2131231225.setOnClickListener(null);
      target.pay_one_layout = null;
      view2131231044.setOnClickListener(null);
    }
  }
}
