/*
 * Binds the dialog's layout views into its fields and sends start-button clicks to the dialog's
 * onClick. bind finds each required view in source by id, casts it to the field's type and assigns
 * it. It returns an unbinder that keeps the start button view, so unbind can clear every field and
 * remove that button's listener. The unbinder holds the target until its first unbind; a second
 * call throws.
 */
package com.dorladex.zenggu.custormview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;
import com.dorladex.zenggu.R;

public class DanMuConfigDialog$$ViewBinder<T extends DanMuConfigDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a missing view or a view of the wrong type is
    // reported against that field.
    target.tv_time = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_click_count = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_click_count, "field 'tv_click_count'"), R.id.tv_click_count, "field 'tv_click_count'");
    // The button is looked up only once, for both the field and the click method, so one
    // description covers both uses.
    View view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = (Button) finder.castView(view, R.id.btn_start, "field 'btn_start'");
    // The raw view is kept on the unbinder so unbind can still reach the button after
    // target.btn_start has been set to null.
    unbinder.btnStartView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to target.onClick,
    // so one tap cannot start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time_setting = (BubbleSeekBar) finder.castView(finder.findRequiredView(source, R.id.time_setting, "field 'time_setting'"), R.id.time_setting, "field 'time_setting'");
    target.click_count = (BubbleSeekBar) finder.castView(finder.findRequiredView(source, R.id.click_count, "field 'click_count'"), R.id.click_count, "field 'click_count'");
    target.is_recoding = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.is_recoding, "field 'is_recoding'"), R.id.is_recoding, "field 'is_recoding'");
    target.camera_open = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.camera_open, "field 'camera_open'"), R.id.camera_open, "field 'camera_open'");
    target.input_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.input_name, "field 'input_name'"), R.id.input_name, "field 'input_name'");
    target.name_layout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'"), R.id.name_layout, "field 'name_layout'");
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DanMuConfigDialog> implements Unbinder {
    /**
     * A non-null target means the bindings are still live; unbind sets it to null after clearing.
     */
    private T target;

    View btnStartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This relies on bind having set btnStartView; the listener is detached along with the fields.
     */
    protected void unbind(T target) {
      target.tv_time = null;
      target.tv_click_count = null;
      btnStartView.setOnClickListener(null);
      target.btn_start = null;
      target.time_setting = null;
      target.click_count = null;
      target.is_recoding = null;
      target.camera_open = null;
      target.input_name = null;
      target.name_layout = null;
    }
  }
}
