/*
 * Connects KongbuFragment's annotated fields to views found in a source view, and returns an
 * Unbinder that undoes the connection. bind looks up each required view by id through the Finder,
 * casts it to the field's type and stores it on the target. The select_this button also gets a
 * debouncing click listener that forwards to target.onClick. The returned InnerUnbinder keeps that
 * button so unbind can detach its listener before nulling every field.
 */
package com.dorladex.zenggu.fragment.netsetting;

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

public class KongbuFragment$$ViewBinder<T extends KongbuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the clickable view can be stored on it while binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.picture_select = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
    target.thrum_action = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
    target.use_liucheng = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
    View view;
    // Held in a local variable because the same view is cast, kept for unbinding and given the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
    target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.action_yulantu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
    target.action_shuoming = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.action_shuoming, "field 'action_shuoming'"), R.id.action_shuoming, "field 'action_shuoming'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KongbuFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails instead of touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.picture_select = null;
      target.thrum_action = null;
      target.use_liucheng = null;
      // Uses the view saved during bind, so this depends on bind having completed.
      view.setOnClickListener(null);
      target.select_this = null;
      target.action_yulantu = null;
      target.action_shuoming = null;
    }
  }
}
