/*
 * Sets the single user_head field of a NewDianZanAdapter.CommunityAdapterViewHolder from a source
 * view, and returns an Unbinder that clears it. findRequiredView throws if the id is missing, and
 * castView converts the view to CircleImageView. The InnerUnbinder keeps the holder until its
 * single allowed unbind call.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class NewDianZanAdapter$CommunityAdapterViewHolder$$ViewBinder<T extends NewDianZanAdapter.CommunityAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewDianZanAdapter.CommunityAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so calling unbind twice throws instead of
      // clearing a released holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.user_head = null;
    }
  }
}
