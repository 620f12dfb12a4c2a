/*
 * Binds the views of EditUserInfoActivity's layout to the activity's fields and sends clicks on
 * six views to its OnClick method, then undoes this on unbind. bind looks up each view by id,
 * casts it and stores it in the activity. For each clickable view it also records the view in an
 * InnerUnbinder and attaches a listener. The returned InnerUnbinder later clears the fields and
 * listeners, and it can do so only once. bind has to run after the layout is inflated, because
 * every lookup here is required.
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

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound. createUnbinder is the hook a subclass may override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // missing field in that error.
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'edit_user_name'");
    target.edit_user_name = finder.castView(view, R.id.edit_user_name, "field 'edit_user_name'");
    view = finder.findRequiredView(source, R.id.edit_user_sex, "field 'edit_user_sex'");
    target.edit_user_sex = finder.castView(view, R.id.edit_user_sex, "field 'edit_user_sex'");
    view = finder.findRequiredView(source, R.id.edit_user_age, "field 'edit_user_age'");
    target.edit_user_age = finder.castView(view, R.id.edit_user_age, "field 'edit_user_age'");
    view = finder.findRequiredView(source, R.id.input_name, "field 'input_name' and method 'OnClick'");
    target.input_name = finder.castView(view, R.id.input_name, "field 'input_name'");
    // The view is kept so that unbind can remove the listener without looking the view up again.
    unbinder.inputNameView = view;
    // The debouncing listener ignores rapid repeated taps. It then passes the view to
    // target.OnClick, which chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_age, "field 'input_age' and method 'OnClick'");
    target.input_age = finder.castView(view, R.id.input_age, "field 'input_age'");
    unbinder.inputAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_sex, "field 'input_sex' and method 'OnClick'");
    target.input_sex = finder.castView(view, R.id.input_sex, "field 'input_sex'");
    unbinder.inputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon'");
    target.user_head_icon = finder.castView(view, R.id.user_head_icon, "field 'user_head_icon'");
    view = finder.findRequiredView(source, R.id.user_head_icon_click, "field 'user_head_icon_click' and method 'OnClick'");
    target.user_head_icon_click = finder.castView(view, R.id.user_head_icon_click, "field 'user_head_icon_click'");
    unbinder.userHeadIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close and save_me_info have no field in the activity. Only the listener is bound, and
    // the view is kept in the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_me_info, "method 'OnClick'");
    unbinder.saveMeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the six views that carry click listeners. It exists only between
   * bind and unbind.
   */
  protected static class InnerUnbinder<T extends EditUserInfoActivity> implements Unbinder {
    private T target;

    View inputNameView;

    View inputAgeView;

    View inputSexView;

    View userHeadIconClickView;

    View backCloseView;

    View saveMeInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets all eight bound fields of the activity to null and removes the six click listeners, so
     * the views can no longer call back into the activity.
     */
    protected void unbind(T target) {
      target.edit_user_name = null;
      target.edit_user_sex = null;
      target.edit_user_age = null;
      inputNameView.setOnClickListener(null);
      target.input_name = null;
      inputAgeView.setOnClickListener(null);
      target.input_age = null;
      inputSexView.setOnClickListener(null);
      target.input_sex = null;
      target.user_head_icon = null;
      userHeadIconClickView.setOnClickListener(null);
      target.user_head_icon_click = null;
      backCloseView.setOnClickListener(null);
      saveMeInfoView.setOnClickListener(null);
    }
  }
}
