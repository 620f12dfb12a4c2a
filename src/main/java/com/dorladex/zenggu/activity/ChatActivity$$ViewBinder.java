/*
 * Binds the chat screen's views into the ChatActivity fields and routes clicks on four of them to
 * the activity's onClick, returning an unbinder that undoes the same work. bind looks up each
 * required view by id in source and casts it into the matching target field. For each clickable
 * view, it also keeps that view in the unbinder and attaches a debouncing listener that forwards
 * to target.onClick. The unbinder clears every field and those four listeners once; a second
 * unbind call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description naming the field and, where one is bound, the
   * method, so a missing id fails with a message that points at that field; fields looked up
   * before a failing one stay assigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept in the unbinder only when a listener is attached, because unbind needs it
    // to remove that listener; plain fields such as et_sendmessage are not stored.
    unbinder.backView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap on any bound view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_face, "field 'btn_face' and method 'onClick'");
    target.btn_face = finder.castView(view, R.id.btn_face, "field 'btn_face'");
    unbinder.btnFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_action, "field 'more_action' and method 'onClick'");
    target.more_action = finder.castView(view, R.id.more_action, "field 'more_action'");
    unbinder.moreActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'et_sendmessage'");
    target.et_sendmessage = finder.castView(view, R.id.et_sendmessage, "field 'et_sendmessage'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.bqmm_keyboard, "field 'bqmm_keyboard'");
    target.bqmm_keyboard = finder.castView(view, R.id.bqmm_keyboard, "field 'bqmm_keyboard'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.chat_content, "field 'chat_content'");
    target.chat_content = finder.castView(view, R.id.chat_content, "field 'chat_content'");
    view = finder.findRequiredView(source, R.id.more_action_layout, "field 'more_action_layout'");
    target.more_action_layout = finder.castView(view, R.id.more_action_layout, "field 'more_action_layout'");
    view = finder.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'onClick'");
    target.select_photo = finder.castView(view, R.id.select_photo, "field 'select_photo'");
    unbinder.selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass of this binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the four views whose click listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    View backView;

    View btnFaceView;

    View moreActionView;

    View selectPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard cannot be bypassed: target is nulled after the first call, and
     * any later call throws instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, so they
     * reach exactly the views bind attached them to even if a field was reassigned meanwhile.
     */
    protected void unbind(final T target) {
      backView.setOnClickListener(null);
      target.back = null;

      btnFaceView.setOnClickListener(null);
      target.btn_face = null;

      moreActionView.setOnClickListener(null);
      target.more_action = null;

      target.et_sendmessage = null;
      target.btn_send = null;
      target.bqmm_keyboard = null;
      target.title_name = null;
      target.chat_content = null;
      target.more_action_layout = null;

      selectPhotoView.setOnClickListener(null);
      target.select_photo = null;

      target.loading = null;
    }
  }
}
