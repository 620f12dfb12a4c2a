/*
 * Connects a MyInfoActivity to the views of its layout for Butter Knife. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also puts debounced click listeners on the back_close and edit_info views, and both forward to
 * the target's OnClick. bind returns an InnerUnbinder that holds the target and those two views,
 * so one unbind call can null the fields and detach the listeners; a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class MyInfoActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.MyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView demands that the id exist in the source, and the quoted description names
    // the field in the error if it does not; castView then checks that the view matches the
    // field's declared widget type.
    target.user_head_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head_bg, "field 'user_head_bg'"), R.id.user_head_bg, "field 'user_head_bg'");
    target.user_head = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.user_sex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_sex, "field 'user_sex'"), R.id.user_sex, "field 'user_sex'");
    target.post_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.post_count, "field 'post_count'"), R.id.post_count, "field 'post_count'");
    target.time_line_container = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.time_line_container, "field 'time_line_container'"), R.id.time_line_container, "field 'time_line_container'");
    // The target has no field for the clickable view, so the unbinder keeps it to clear its
    // listener later.
    unbinder.view2131230813 = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    ((View) unbinder.view2131230813).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class drops clicks that arrive too close together before calling
      // doClick; both views route to the same OnClick, which tells them apart by view id.
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    unbinder.view2131230963 = finder.findRequiredView(source, R.id.edit_info, "method 'OnClick'");
    ((View) unbinder.view2131230963).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.MyInfoActivity> implements Unbinder {
    private T target;

    View view2131230813;

    View view2131230963;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so unbind works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The final unbind() guards and clears the target, and this overridable step does the
     * per-field clearing.
     */
    protected void unbind(T target) {
      target.user_head_bg = null;
      target.user_head = null;
      target.user_name = null;
      target.user_age = null;
      target.user_sex = null;
      target.post_count = null;
      target.time_line_container = null;

      // Detaching the listeners stops the views from calling back into an activity whose fields
      // are already null.
      view2131230813.setOnClickListener(null);
      view2131230963.setOnClickListener(null);
    }
  }
}
