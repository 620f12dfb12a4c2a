/*
 * Connects EffectDetailsActivity's fields to the views in its inflated layout, wires three click
 * listeners, and returns an unbinder that undoes all of it. bind looks up each id with
 * findRequiredView and casts the result to the field's declared type. For back_close,
 * confirm_effect and send_heka it also keeps the raw view in the InnerUnbinder so the listener can
 * be detached later. All three clicks go into the single target.OnClick method, which tells them
 * apart by view id. The returned unbinder works once: it clears listeners and fields, forgets the
 * target, and throws on any later call.
 */
package com.dorladex.zenggu.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;
import com.dorladex.zenggu.R;

public class EffectDetailsActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.EffectDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is absent from the layout, and the description string
    // names the field and method in that error, so a missing view stops binding here instead of
    // surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.back_close, "field 'back_close' and method 'OnClick'");
    target.back_close = finder.castView(view, R.id.back_close, "field 'back_close'");
    unbinder.backCloseView = view;
    // Each of the three listeners forwards the clicked view to the same target.OnClick, so a new
    // clickable view needs both a listener here and a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.effect_view_pager = finder.castView(finder.findRequiredView(source, R.id.effect_view_pager, "field 'effect_view_pager'"), R.id.effect_view_pager, "field 'effect_view_pager'");
    target.bottom_menu = finder.castView(finder.findRequiredView(source, R.id.bottom_menu, "field 'bottom_menu'"), R.id.bottom_menu, "field 'bottom_menu'");
    view = finder.findRequiredView(source, R.id.confirm_effect, "field 'confirm_effect' and method 'OnClick'");
    target.confirm_effect = finder.castView(view, R.id.confirm_effect, "field 'confirm_effect'");
    unbinder.confirmEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.effect_yl = finder.castView(finder.findRequiredView(source, R.id.effect_yl, "field 'effect_yl'"), R.id.effect_yl, "field 'effect_yl'");
    target.effect_title = finder.castView(finder.findRequiredView(source, R.id.effect_title, "field 'effect_title'"), R.id.effect_title, "field 'effect_title'");
    target.top_preview_layout = finder.castView(finder.findRequiredView(source, R.id.top_preview_layout, "field 'top_preview_layout'"), R.id.top_preview_layout, "field 'top_preview_layout'");
    target.is_recoding = finder.castView(finder.findRequiredView(source, R.id.is_recoding, "field 'is_recoding'"), R.id.is_recoding, "field 'is_recoding'");
    target.camera_open = finder.castView(finder.findRequiredView(source, R.id.camera_open, "field 'camera_open'"), R.id.camera_open, "field 'camera_open'");
    // Field time_setting is bound from id click_time; the field name and the id differ, so
    // renaming either side has to keep this pairing.
    target.time_setting = finder.castView(finder.findRequiredView(source, R.id.click_time, "field 'time_setting'"), R.id.click_time, "field 'time_setting'");
    target.click_count = finder.castView(finder.findRequiredView(source, R.id.click_count, "field 'click_count'"), R.id.click_count, "field 'click_count'");
    // status_height is declared as a plain View, so it is assigned without the cast step the typed
    // fields use.
    target.status_height = finder.findRequiredView(source, R.id.status_height, "field 'status_height'");
    target.action_bar2 = finder.castView(finder.findRequiredView(source, R.id.action_bar2, "field 'action_bar2'"), R.id.action_bar2, "field 'action_bar2'");
    target.show_time = finder.castView(finder.findRequiredView(source, R.id.show_time, "field 'show_time'"), R.id.show_time, "field 'show_time'");
    target.show_click_total = finder.castView(finder.findRequiredView(source, R.id.show_click_total, "field 'show_click_total'"), R.id.show_click_total, "field 'show_click_total'");
    view = finder.findRequiredView(source, R.id.send_heka, "field 'send_heka' and method 'OnClick'");
    target.send_heka = finder.castView(view, R.id.send_heka, "field 'send_heka'");
    unbinder.sendHekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.locked = finder.castView(finder.findRequiredView(source, R.id.locked, "field 'locked'"), R.id.locked, "field 'locked'");
    target.limit_time = finder.castView(finder.findRequiredView(source, R.id.limit_time, "field 'limit_time'"), R.id.limit_time, "field 'limit_time'");
    // The unbinder keeps a reference to the activity until unbind is called, which is what lets it
    // null the fields later.
    return unbinder;
  }

  /**
   * Kept as an overridable factory so a subclass binder can return its own unbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.EffectDetailsActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are stored separately because unbind nulls the target's fields and still
     * needs the views to remove their listeners.
     */
    View backCloseView;

    View confirmEffectView;

    View sendHekaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the clearing below runs at most
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed from the stored view before or alongside nulling the matching
     * field, because once the field is null the view is only reachable through the copies kept in
     * this class.
     */
    protected void unbind(T target) {
      backCloseView.setOnClickListener(null);
      target.back_close = null;
      target.effect_view_pager = null;
      target.bottom_menu = null;
      confirmEffectView.setOnClickListener(null);
      target.confirm_effect = null;
      target.effect_yl = null;
      target.effect_title = null;
      target.top_preview_layout = null;
      target.is_recoding = null;
      target.camera_open = null;
      target.time_setting = null;
      target.click_count = null;
      target.status_height = null;
      target.action_bar2 = null;
      target.show_time = null;
      target.show_click_total = null;
      sendHekaView.setOnClickListener(null);
      target.send_heka = null;
      target.locked = null;
      target.limit_time = null;
    }
  }
}
