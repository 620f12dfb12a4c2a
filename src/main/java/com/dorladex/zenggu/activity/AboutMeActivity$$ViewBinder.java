/*
 * Binds AboutMeActivity's views. Each required view is looked up by id in the source, cast, and
 * stored in the matching activity field. The back and channel rows also get a debouncing click
 * listener that forwards to the activity's onClick. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can later detach their listeners and null every bound field.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class AboutMeActivity$$ViewBinder<T extends AboutMeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that needed this id, so a missing view
    // fails with a message that points at them.
    view = finder.findRequiredView(source, R.id.back, "field 'bakc' and method 'onClick'");
    target.bakc = finder.castView(view, R.id.back, "field 'bakc'");
    // The view is kept in the unbinder because unbind must clear its listener after the activity
    // field has been nulled.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_channer_layout, "field 'check_channer_layout' and method 'onClick'");
    target.check_channer_layout = finder.castView(view, R.id.check_channer_layout, "field 'check_channer_layout'");
    unbinder.checkChannerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are only read and written by the activity, so they get a field and no
    // listener.
    target.current_banben = finder.castView(finder.findRequiredView(source, R.id.current_banben, "field 'current_banben'"), R.id.current_banben, "field 'current_banben'");
    target.current_channel = finder.castView(finder.findRequiredView(source, R.id.current_channel, "field 'current_channel'"), R.id.current_channel, "field 'current_channel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs. It also holds the views whose listeners it must detach.
   */
  protected static class InnerUnbinder<T extends AboutMeActivity> implements Unbinder {
    private T target;

    View backView;

    View checkChannerLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target afterwards makes a second unbind call throw instead of touching the cleared
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed along with the fields, so the views no longer forward clicks to the
     * activity.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.bakc = null;
      checkChannerLayoutView.setOnClickListener(null);
      target.check_channer_layout = null;
      target.current_banben = null;
      target.current_channel = null;
    }
  }
}
