/*
 * Wires PayVipLockActivity's views to its fields and routes clicks on back, open_vip_layout and
 * go_activity to the activity's single OnClick method. bind looks up each view by id with
 * findRequiredView, casts it to the field's type with castView, records the three clickable views
 * on an InnerUnbinder and returns it. That unbinder's unbind later detaches those listeners and
 * nulls every bound field, and it can run only once. bind needs the layout already set on the
 * source, since every lookup here is a required one.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PayVipLockActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.PayVipLockActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131230812 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // target.OnClick, which then dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.unlock_one = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unlock_one, "field 'unlock_one'"), R.id.unlock_one, "field 'unlock_one'");
    target.open_vip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_vip, "field 'open_vip'"), R.id.open_vip, "field 'open_vip'");
    target.time_limit_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_limit_text, "field 'time_limit_text'"), R.id.time_limit_text, "field 'time_limit_text'");
    view = (View) finder.findRequiredView(source, R.id.open_vip_layout, "field 'open_vip_layout' and method 'OnClick'");
    target.open_vip_layout = (RelativeLayout) finder.castView(view, R.id.open_vip_layout, "field 'open_vip_layout'");
    unbinder.view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.go_activity, "field 'go_activity' and method 'OnClick'");
    target.go_activity = (ImageView) finder.castView(view, R.id.go_activity, "field 'go_activity'");
    unbinder.view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the three clickable views so the bindings can be undone later.
   */
  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.PayVipLockActivity> implements Unbinder {
    View view2131230812;

    View view2131231040;

    View view2131231217;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the matching target fields are cleared,
     * in the same order the fields were bound.
     */
    protected void unbind(T target) {
      view2131230812.setOnClickListener(null);
      target.back = null;
      target.unlock_one = null;
      target.open_vip = null;
      target.time_limit_text = null;
      view2131231217.setOnClickListener(null);
      target.open_vip_layout = null;
      view2131231040.setOnClickListener(null);
      target.go_activity = null;
    }
  }
}
