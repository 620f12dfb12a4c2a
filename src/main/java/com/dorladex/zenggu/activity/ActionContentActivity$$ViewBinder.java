/*
 * Binds the four views of ActionContentActivity by id into its fields and sends clicks on the back
 * view to the activity's onClick. bind returns an InnerUnbinder that remembers the back view, so
 * unbind can detach that listener and null every bound field. bind must run before the fields are
 * read, and each binding can be unbound only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.SharedButton;

public class ActionContentActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.ActionContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the back view can be recorded on it as soon as it is found.
    ActionContentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so each of these ids must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Kept on the unbinder so unbind can clear the listener even though it nulls the target's back
    // field.
    unbinder.backView = view;
    // The debouncing listener ignores clicks that follow too closely, so rapid taps on back reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.action_frame_content = finder.castView(finder.findRequiredView(source, R.id.action_frame_content, "field 'action_frame_content'"), R.id.action_frame_content, "field 'action_frame_content'");
    target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    target.shared_app_btn = finder.castView(finder.findRequiredView(source, R.id.shared_app_btn, "field 'shared_app_btn'"), R.id.shared_app_btn, "field 'shared_app_btn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.ActionContentActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops the anonymous listener's reference to the activity before the
      // fields are cleared.
      backView.setOnClickListener(null);
      target.back = null;
      target.action_frame_content = null;
      target.title_name = null;
      target.shared_app_btn = null;
    }
  }
}
