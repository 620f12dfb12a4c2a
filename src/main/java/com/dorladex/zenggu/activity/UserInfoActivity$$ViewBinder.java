/*
 * Wires the views of a UserInfoActivity to its fields and sends clicks on three of them to its
 * OnClick method, as ButterKnife's ViewBinder. bind finds each view by id in source through the
 * Finder, casts it and stores it on the target, then attaches debouncing click listeners. The
 * InnerUnbinder it returns keeps the three clicked views, so that unbind can detach their
 * listeners and null the target's view fields. Unbinding works once; a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass binder can supply its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; castView then converts the view to the field's type.
    target.user_head_bg = finder.castView(finder.findRequiredView(source, R.id.user_head_bg, "field 'user_head_bg'"), R.id.user_head_bg, "field 'user_head_bg'");
    target.user_head = finder.castView(finder.findRequiredView(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.user_name = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_age = finder.castView(finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.user_sex = finder.castView(finder.findRequiredView(source, R.id.user_sex, "field 'user_sex'"), R.id.user_sex, "field 'user_sex'");
    target.post_count = finder.castView(finder.findRequiredView(source, R.id.post_count, "field 'post_count'"), R.id.post_count, "field 'post_count'");
    target.add_friend = finder.castView(finder.findRequiredView(source, R.id.add_friend, "field 'add_friend'"), R.id.add_friend, "field 'add_friend'");
    // edit_info is both a field and a click target, so the view is held in a local to serve both
    // steps.
    view = finder.findRequiredView(source, R.id.edit_info, "field 'edit_info' and method 'OnClick'");
    target.edit_info = finder.castView(view, R.id.edit_info, "field 'edit_info'");
    // Kept on the unbinder so its listener can still be removed after the target's field has been
    // nulled.
    unbinder.editInfoView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.time_line_container = finder.castView(finder.findRequiredView(source, R.id.time_line_container, "field 'time_line_container'"), R.id.time_line_container, "field 'time_line_container'");
    view = finder.findRequiredView(source, R.id.send_msg_layout, "field 'send_msg_layout' and method 'OnClick'");
    target.send_msg_layout = finder.castView(view, R.id.send_msg_layout, "field 'send_msg_layout'");
    unbinder.sendMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.send_msg = finder.castView(finder.findRequiredView(source, R.id.send_msg, "field 'send_msg'"), R.id.send_msg, "field 'send_msg'");
    target.add_or_send_img = finder.castView(finder.findRequiredView(source, R.id.add_or_send_img, "field 'add_or_send_img'"), R.id.add_or_send_img, "field 'add_or_send_img'");
    target.user_vip = finder.castView(finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'"), R.id.user_vip, "field 'user_vip'");
    // back_close has no field on the target, only a click handler, so its view is kept only by the
    // unbinder.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; a non-null target means the
   * bindings are still live.
   */
  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View editInfoView;

    View sendMsgLayoutView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind is what makes any later call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more bindings; back_close only has its listener removed
     * because it has no field.
     */
    protected void unbind(T target) {
      target.user_head_bg = null;
      target.user_head = null;
      target.user_name = null;
      target.user_age = null;
      target.user_sex = null;
      target.post_count = null;
      target.add_friend = null;
      editInfoView.setOnClickListener(null);
      target.edit_info = null;
      target.time_line_container = null;
      sendMsgLayoutView.setOnClickListener(null);
      target.send_msg_layout = null;
      target.send_msg = null;
      target.add_or_send_img = null;
      target.user_vip = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
