/*
 * Binds six views of a KongBuFragment from a layout source and routes clicks on select_this to the
 * fragment's onClick. The returned InnerUnbinder later nulls those fields and detaches the click
 * listener. bind must run before unbind, and unbind works only once.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class KongBuFragment$$ViewBinder<T extends KongBuFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these ids fails at
    // bind time rather than leaving a null field.
    target.picture_select = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
    target.thrum_action = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
    target.use_liucheng = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
    view = finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
    target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
    // The raw view is kept on the unbinder so its listener can still be removed in unbind after
    // the target's field is nulled.
    unbinder.selectThisView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.action_yulantu = (ImageView) finder.castView(finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
    target.action_shuoming = (TextView) finder.castView(finder.findRequiredView(source, R.id.action_shuoming, "field 'action_shuoming'"), R.id.action_shuoming, "field 'action_shuoming'");
    return unbinder;
  }

  /**
   * Factory hook that lets a subclass of this binder supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends KongBuFragment> implements Unbinder {
    private T target;

    View selectThisView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings as cleared, so a second unbind throws instead of running the
      // cleanup twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.picture_select = null;
      target.thrum_action = null;
      target.use_liucheng = null;
      // The listener is detached before the fields are nulled, so the view stops holding the
      // anonymous listener that references the fragment.
      selectThisView.setOnClickListener(null);
      target.select_this = null;
      target.action_yulantu = null;
      target.action_shuoming = null;
    }
  }
}
