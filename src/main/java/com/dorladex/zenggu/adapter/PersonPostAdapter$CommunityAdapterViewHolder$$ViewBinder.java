/*
 * Fills the four view fields of a PersonPostAdapter.CommunityAdapterViewHolder from a source view
 * through ButterKnife's Finder and returns an Unbinder that nulls them again. bind looks up each
 * id as a required view and casts it to the field's type; the quoted labels name the field in any
 * failure message. The InnerUnbinder holds the target until unbind is called.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PersonPostAdapter$CommunityAdapterViewHolder$$ViewBinder<T extends PersonPostAdapter.CommunityAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present under source rather than leaving the field
    // null, and castView fails if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.post_img, "field 'post_img'");
    target.post_img = (ImageView) finder.castView(view, R.id.post_img, "field 'post_img'");
    view = finder.findRequiredView(source, R.id.post_title, "field 'post_title'");
    target.post_title = (TextView) finder.castView(view, R.id.post_title, "field 'post_title'");
    view = finder.findRequiredView(source, R.id.see_count, "field 'see_count'");
    target.see_count = (TextView) finder.castView(view, R.id.see_count, "field 'see_count'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'send_time'");
    target.send_time = (TextView) finder.castView(view, R.id.send_time, "field 'send_time'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an InnerUnbinder subclass that clears more
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonPostAdapter.CommunityAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, in the same set of four.
     */
    protected void unbind(T target) {
      target.post_img = null;
      target.post_title = null;
      target.see_count = null;
      target.send_time = null;
    }
  }
}
