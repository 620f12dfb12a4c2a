/*
 * Binds the five annotated views of ElectricScreenFragment out of a layout source and wires the
 * select_this button to the fragment's onClick. Each view is looked up with findRequiredView and
 * cast to its field type, so binding fails at once if an id is missing or has the wrong type. bind
 * returns an InnerUnbinder that keeps the target and the clickable view. A single unbind call
 * nulls every bound field and detaches the click listener.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class ElectricScreenFragment$$ViewBinder<T extends ElectricScreenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.picture_select = finder.castView(finder.<View>findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
    target.thrum_action = finder.castView(finder.<View>findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
    target.use_liucheng = finder.castView(finder.<View>findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
    // The button is looked up once and reused, because the field, the click listener and the
    // unbinder all need the same instance.
    View view = finder.<View>findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
    target.select_this = finder.castView(view, R.id.select_this, "field 'select_this'");
    unbinder.view2131689959 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click until the earlier one has been
    // handled, then forwards to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.action_yulantu = finder.castView(finder.<View>findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ElectricScreenFragment> implements Unbinder {
    private T target;

    /**
     * Holds the select_this view so unbind can still reach it to remove its listener.
     */
    View view2131689959;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.picture_select = null;
      target.thrum_action = null;
      target.use_liucheng = null;
      // Removing the listener drops the anonymous listener's reference to the fragment held by the
      // view.
      view2131689959.setOnClickListener(null);
      target.select_this = null;
      target.action_yulantu = null;
    }
  }
}
