/*
 * Wires CatUserInfoActivity's layout views into its fields and sends clicks on the back button,
 * avatar, add-friend and send-message views to the activity's OnClick method through debouncing
 * listeners. bind looks up each view in source and fails if one is missing or has the wrong type.
 * It returns an InnerUnbinder that keeps the four clickable views. Calling unbind on that object
 * detaches their listeners and nulls every bound field, and it works only once.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class CatUserInfoActivity$$ViewBinder<T extends CatUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as it is bound,
    // letting unbind later remove exactly those listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener forwards the click to doClick, which hands the clicked view to
    // OnClick; the activity then picks the action by switching on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression and need no entry in the
    // unbinder.
    target.user_post_list = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.user_post_list, "field 'user_post_list'"), R.id.user_post_list, "field 'user_post_list'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'OnClick'");
    target.user_head = (ImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    unbinder.userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.user_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_vip = (ImageView) finder.castView(finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'"), R.id.user_vip, "field 'user_vip'");
    target.user_age = (TextView) finder.castView(finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.sex_image = (ImageView) finder.castView(finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'"), R.id.sex_image, "field 'sex_image'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'OnClick'");
    target.add_friend = (Button) finder.castView(view, R.id.add_friend, "field 'add_friend'");
    unbinder.addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_msg, "field 'send_msg' and method 'OnClick'");
    target.send_msg = (Button) finder.castView(view, R.id.send_msg, "field 'send_msg'");
    unbinder.sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.post_count = (TextView) finder.castView(finder.findRequiredView(source, R.id.post_count, "field 'post_count'"), R.id.post_count, "field 'post_count'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views so their listeners can be cleared; a null target
   * also marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends CatUserInfoActivity> implements Unbinder {
    private T target;

    View backView;

    View userHeadView;

    View addFriendView;

    View sendMsgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having run, since the stored views are set only there; listeners are detached
     * before the matching fields are nulled.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.user_post_list = null;
      userHeadView.setOnClickListener(null);
      target.user_head = null;
      target.user_name = null;
      target.user_vip = null;
      target.user_age = null;
      target.sex_image = null;
      addFriendView.setOnClickListener(null);
      target.add_friend = null;
      sendMsgView.setOnClickListener(null);
      target.send_msg = null;
      target.post_count = null;
    }
  }
}
