/*
 * Wires the views of EditInfoActivity into its fields. bind looks up each required view in source
 * by id, casts it into the matching target field, and gives the back, head icon and upload views a
 * debouncing click listener that forwards to target.onClick. The returned InnerUnbinder keeps
 * those three views so that unbind can later null every field and remove the listeners, and unbind
 * works only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text instead of returning null when the id is
    // absent, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'bakc' and method 'onClick'");
    target.bakc = finder.castView(view, R.id.back, "field 'bakc'");
    unbinder.backView = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_icon, "field 'head_icon' and method 'onClick'");
    target.head_icon = finder.castView(view, R.id.head_icon, "field 'head_icon'");
    unbinder.headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are only assigned to their field, and the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'user_sex'");
    target.user_sex = finder.castView(view, R.id.user_sex, "field 'user_sex'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'user_age'");
    target.user_age = finder.castView(view, R.id.user_age, "field 'user_age'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'user_address'");
    target.user_address = finder.castView(view, R.id.user_address, "field 'user_address'");
    view = finder.findRequiredView(source, R.id.upload_user_info, "field 'upload_user_info' and method 'onClick'");
    target.upload_user_info = finder.castView(view, R.id.upload_user_info, "field 'upload_user_info'");
    unbinder.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, along with the three views whose listeners must be removed
   * then.
   */
  protected static class InnerUnbinder<T extends EditInfoActivity> implements Unbinder {
    private T target;

    View backView;

    View headIconView;

    View uploadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as a bound flag: after the first unbind it is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bakc = null;
      target.head_icon = null;
      target.nick_name = null;
      target.user_sex = null;
      target.user_age = null;
      target.user_address = null;
      target.upload_user_info = null;

      // Clearing the listeners drops the anonymous listeners that capture target, so these views
      // stop referring to the activity.
      backView.setOnClickListener(null);
      headIconView.setOnClickListener(null);
      uploadView.setOnClickListener(null);
    }
  }
}
