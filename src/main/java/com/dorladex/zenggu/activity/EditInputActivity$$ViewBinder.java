/*
 * Connects the views of an EditInputActivity to its fields and sends clicks on six views to its
 * single OnClick method. The returned Unbinder reverses this. Seven fields are assigned. input_sex
 * and input_age are both fields and click targets. back_close, gender_man, gender_wuman and
 * save_me_info only get listeners. Every lookup is required, so a layout lacking any of these ids
 * fails during bind rather than later. All clickable views are kept in InnerUnbinder so their
 * DebouncingOnClickListener can be removed. unbind may run once; after that, target is null and a
 * further call throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EditInputActivity$$ViewBinder<T extends EditInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it right after its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The four plain fields only need a lookup and a cast; with no listener, the unbinder does not
    // keep their views.
    target.et_user_age = finder.castView(finder.<View>findRequiredView(source, R.id.et_user_age, "field 'et_user_age'"), R.id.et_user_age, "field 'et_user_age'");
    target.et_user_gender = finder.castView(finder.<View>findRequiredView(source, R.id.et_user_gender, "field 'et_user_gender'"), R.id.et_user_gender, "field 'et_user_gender'");
    target.et_user_name = finder.castView(finder.<View>findRequiredView(source, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'");
    target.input_nickname = finder.castView(finder.<View>findRequiredView(source, R.id.input_nickname, "field 'input_nickname'"), R.id.input_nickname, "field 'input_nickname'");
    View view;
    // One lookup serves both the field cast and the listener, and the same view is saved for
    // unbinding.
    view = finder.<View>findRequiredView(source, R.id.input_sex, "field 'input_sex' and method 'OnClick'");
    target.input_sex = finder.castView(view, R.id.input_sex, "field 'input_sex'");
    unbinder.view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same OnClick, which tells the views apart by id.
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.input_age, "field 'input_age' and method 'OnClick'");
    target.input_age = finder.castView(view, R.id.input_age, "field 'input_age'");
    unbinder.view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // user_gender_select is assigned between the listener blocks but gets no listener of its own.
    target.user_gender_select = finder.castView(finder.<View>findRequiredView(source, R.id.user_gender_select, "field 'user_gender_select'"), R.id.user_gender_select, "field 'user_gender_select'");
    // The remaining four ids are click-only: their views live only in the unbinder fields.
    view = finder.<View>findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.gender_man, "method 'OnClick'");
    unbinder.view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.gender_wuman, "method 'OnClick'");
    unbinder.view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.save_me_info, "method 'OnClick'");
    unbinder.view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EditInputActivity> implements Unbinder {
    private T target;

    View view2131231083;

    View view2131231077;

    View view2131230813;

    View view2131231034;

    View view2131231035;

    View view2131231311;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared below, so this check turns a second unbind into an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and removes every listener bind set. After this, the views
     * no longer reach the activity through the click wrappers.
     */
    protected void unbind(T target) {
      target.et_user_age = null;
      target.et_user_gender = null;
      target.et_user_name = null;
      target.input_nickname = null;
      view2131231083.setOnClickListener(null);
      target.input_sex = null;
      view2131231077.setOnClickListener(null);
      target.input_age = null;
      target.user_gender_select = null;
      view2131230813.setOnClickListener(null);

      view2131231034.setOnClickListener(null);

      view2131231035.setOnClickListener(null);

      view2131231311.setOnClickListener(null);
    }
  }
}
