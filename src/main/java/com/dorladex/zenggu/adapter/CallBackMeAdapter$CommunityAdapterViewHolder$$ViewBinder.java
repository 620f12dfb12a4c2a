/*
 * Wires a CallBackMeAdapter row holder to its layout. bind looks up six views by id in the source,
 * casts each to the holder field's type, stores it, and returns an InnerUnbinder that later nulls
 * those same six fields. findRequiredView and castView report the field named in the description
 * string when a view is absent or has the wrong type.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallBackMeAdapter$CommunityAdapterViewHolder$$ViewBinder<T extends CallBackMeAdapter.CommunityAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = (CircleImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.call_back_content, "field 'call_back_content'");
    target.call_back_content = (TextView) finder.castView(view, R.id.call_back_content, "field 'call_back_content'");
    view = finder.findRequiredView(source, R.id.callback_time, "field 'callback_time'");
    target.callback_time = (TextView) finder.castView(view, R.id.callback_time, "field 'callback_time'");
    view = finder.findRequiredView(source, R.id.post_title, "field 'post_title'");
    target.post_title = (TextView) finder.castView(view, R.id.post_title, "field 'post_title'");
    view = finder.findRequiredView(source, R.id.post_img, "field 'post_img'");
    target.post_img = (ImageView) finder.castView(view, R.id.post_img, "field 'post_img'");
    return unbinder;
  }

  /**
   * Protected, so a subclass may return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder until unbind. The first unbind clears the fields and drops the holder, and
   * any second call throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends CallBackMeAdapter.CommunityAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must stay in step with bind: each field set there is set back to null here.
     */
    protected void unbind(T target) {
      target.user_head = null;
      target.username = null;
      target.call_back_content = null;
      target.callback_time = null;
      target.post_title = null;
      target.post_img = null;
    }
  }
}
