/*
 * Binds the ten view fields of a TimeLinePostAdapter.TimeLineViewHolder to views found by id in a
 * source object, and returns an Unbinder that later sets those fields back to null. bind pairs
 * each lookup with a cast: findRequiredView fails if the id is absent from the layout, and
 * castView fails if the view cannot be cast to the field's type. The quoted field description in
 * each call is the text used in those error messages. The returned unbinder holds the target until
 * unbind is called, and it can be called only once.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class TimeLinePostAdapter$TimeLineViewHolder$$ViewBinder<T extends TimeLinePostAdapter.TimeLineViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made through the overridable createUnbinder before any lookup, so a subclass can supply an
    // unbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id here is required; a layout without post_img stops binding at this point, and the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.post_img, "field 'post_img'");
    target.post_img = finder.castView(view, R.id.post_img, "field 'post_img'");
    view = finder.findRequiredView(source, R.id.post_text, "field 'post_text'");
    target.post_text = finder.castView(view, R.id.post_text, "field 'post_text'");
    view = finder.findRequiredView(source, R.id.img_count, "field 'img_count'");
    target.img_count = finder.castView(view, R.id.img_count, "field 'img_count'");
    view = finder.findRequiredView(source, R.id.see_count, "field 'see_count'");
    target.see_count = finder.castView(view, R.id.see_count, "field 'see_count'");
    view = finder.findRequiredView(source, R.id.post_send_time, "field 'post_send_time'");
    target.post_send_time = finder.castView(view, R.id.post_send_time, "field 'post_send_time'");
    view = finder.findRequiredView(source, R.id.post_send_year, "field 'post_send_year'");
    target.post_send_year = finder.castView(view, R.id.post_send_year, "field 'post_send_year'");
    // The id and the field description must both match the holder's field name post_send_mouth as
    // spelled.
    view = finder.findRequiredView(source, R.id.post_send_mouth, "field 'post_send_mouth'");
    target.post_send_mouth = finder.castView(view, R.id.post_send_mouth, "field 'post_send_mouth'");
    view = finder.findRequiredView(source, R.id.video_count, "field 'video_count'");
    target.video_count = finder.castView(view, R.id.video_count, "field 'video_count'");
    view = finder.findRequiredView(source, R.id.video_container, "field 'video_container'");
    // video_container and img_container are cast to the LinearLayout type of their fields, so the
    // layout must use that type or a subclass of it for both ids.
    target.video_container = finder.castView(view, R.id.video_container, "field 'video_container'");
    view = finder.findRequiredView(source, R.id.img_container, "field 'img_container'");
    target.img_container = finder.castView(view, R.id.img_container, "field 'img_container'");
    // Clearing is left to the caller, who holds this unbinder and calls unbind on it.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Static nested class, so it holds only the target and no reference to the binder.
   */
  protected static class InnerUnbinder<T extends TimeLinePostAdapter.TimeLineViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what lets the check above detect a repeat call.
      target = null;
    }

    /**
     * Clears the same ten fields that bind sets, and only those fields; the views themselves are
     * not touched.
     */
    protected void unbind(T target) {
      target.post_img = null;
      target.post_text = null;
      target.img_count = null;
      target.see_count = null;
      target.post_send_time = null;
      target.post_send_year = null;
      target.post_send_mouth = null;
      target.video_count = null;
      target.video_container = null;
      target.img_container = null;
    }
  }
}
