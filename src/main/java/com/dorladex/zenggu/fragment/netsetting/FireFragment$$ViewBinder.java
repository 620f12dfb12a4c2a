/*
 * Connects each view field of a FireFragment to a view in its inflated layout and sends clicks on
 * select_this to the fragment's onClick. bind looks up each required view by id and casts it to
 * the field's type. It returns an InnerUnbinder that keeps the target and the click view. Calling
 * unbind on it removes the click listener and nulls every bound field, and it can run only once.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class FireFragment$$ViewBinder<T extends FireFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the select_this view can be stored on it
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.picture_select = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
    target.thrum_action = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
    target.use_liucheng = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
    // select_this is looked up once and serves both the field and the click listener, so the
    // description names both for the missing-view error.
    View view = (View) finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
    target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
    // Kept on the unbinder because the listener must later be cleared from this same view.
    unbinder.selectThisView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.action_yulantu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
    target.fire_keep = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.fire_keep, "field 'fire_keep'"), R.id.fire_keep, "field 'fire_keep'");
    target.fire_setting_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fire_setting_layout, "field 'fire_setting_layout'"), R.id.fire_setting_layout, "field 'fire_setting_layout'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FireFragment> implements Unbinder {
    private T target;

    View selectThisView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails here instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.picture_select = null;
      target.thrum_action = null;
      target.use_liucheng = null;
      // The listener is removed before the reference is dropped, so the view no longer holds the
      // fragment through the anonymous listener.
      selectThisView.setOnClickListener(null);
      selectThisView = null;
      target.select_this = null;
      target.action_yulantu = null;
      target.fire_keep = null;
      target.fire_setting_layout = null;
    }
  }
}
