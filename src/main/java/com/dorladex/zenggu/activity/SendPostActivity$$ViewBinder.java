/*
 * Binds SendPostActivity's annotated view fields to views in the inflated layout and sends clicks
 * on add_photo, add_video, send_post, cancel_post, key_board_show and face_click to the activity's
 * single OnClick method. bind looks up and casts every view, then sets the fields. It also saves
 * each clickable view in an InnerUnbinder. That unbinder's unbind later clears those listeners and
 * nulls every bound field.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melink.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.melink.bqmmsdk.widget.BQMMEditView;
import com.melink.bqmmsdk.widget.BQMMSendButton;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.richeditor.RichTextEditor;

public class SendPostActivity$$ViewBinder<T extends SendPostActivity> implements ViewBinder<T> {
  /**
   * Looks up each view with findRequiredView, which fails at once if the layout lacks that id,
   * then casts it to the field's type with castView. The description strings only name the field
   * and method in those failure messages.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Clickable views are kept in the unbinder as well as set on the target, so unbind can detach
    // the listener from the exact view that got it.
    view = finder.findRequiredView(source, R.id.add_photo, "field 'add_photo' and method 'OnClick'");
    target.add_photo = finder.castView(view, R.id.add_photo, "field 'add_photo'");
    unbinder.view2131230783 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach OnClick. Every
    // clickable view forwards to the same OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_video, "field 'add_video' and method 'OnClick'");
    target.add_video = finder.castView(view, R.id.add_video, "field 'add_video'");
    unbinder.view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_post, "field 'send_post' and method 'OnClick'");
    target.send_post = finder.castView(view, R.id.send_post, "field 'send_post'");
    unbinder.view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler are only found and cast; the unbinder does not keep them.
    target.send_button = finder.castView(finder.findRequiredView(source, R.id.send_button, "field 'send_button'"), R.id.send_button, "field 'send_button'");
    view = finder.findRequiredView(source, R.id.cancel_post, "field 'cancel_post' and method 'OnClick'");
    target.cancel_post = finder.castView(view, R.id.cancel_post, "field 'cancel_post'");
    unbinder.view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.post_title = finder.castView(finder.findRequiredView(source, R.id.post_title, "field 'post_title'"), R.id.post_title, "field 'post_title'");
    target.post_content = finder.castView(finder.findRequiredView(source, R.id.post_content, "field 'post_content'"), R.id.post_content, "field 'post_content'");
    target.bqmm_keyboard = finder.castView(finder.findRequiredView(source, R.id.bqmm_keyboard, "field 'bqmm_keyboard'"), R.id.bqmm_keyboard, "field 'bqmm_keyboard'");
    view = finder.findRequiredView(source, R.id.key_board_show, "field 'key_board_show' and method 'OnClick'");
    target.key_board_show = finder.castView(view, R.id.key_board_show, "field 'key_board_show'");
    unbinder.view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_click, "field 'face_click' and method 'OnClick'");
    target.face_click = finder.castView(view, R.id.face_click, "field 'face_click'");
    unbinder.view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind once to release the target's views.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views until unbind runs. target becomes null
   * afterwards, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SendPostActivity> implements Unbinder {
    private T target;

    View view2131230783;

    View view2131230786;

    View view2131231353;

    View view2131230858;

    View view2131231104;

    View view2131231004;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target was set to null by the first call.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners first, so a detached view no longer calls back into the
     * activity. Then it nulls every field that bind set.
     */
    protected void unbind(T target) {
      view2131230783.setOnClickListener(null);
      target.add_photo = null;
      view2131230786.setOnClickListener(null);
      target.add_video = null;
      view2131231353.setOnClickListener(null);
      target.send_post = null;
      target.send_button = null;
      view2131230858.setOnClickListener(null);
      target.cancel_post = null;
      target.post_title = null;
      target.post_content = null;
      target.bqmm_keyboard = null;
      view2131231104.setOnClickListener(null);
      target.key_board_show = null;
      view2131231004.setOnClickListener(null);
      target.face_click = null;
    }
  }
}
