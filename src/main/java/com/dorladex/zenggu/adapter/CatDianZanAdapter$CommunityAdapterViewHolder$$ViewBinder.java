/*
 * Binds the two views of a CatDianZanAdapter row holder, the avatar and the user name, by looking
 * each up by id, casting it and storing it in the holder; the returned InnerUnbinder later sets
 * both fields back to null.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CatDianZanAdapter$CommunityAdapterViewHolder$$ViewBinder<T extends CatDianZanAdapter.CommunityAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = (CircleImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CatDianZanAdapter.CommunityAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the holder already dropped and throws, so each bind's unbinder works
      // for one call only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets.
     */
    protected void unbind(T target) {
      target.user_head = null;
      target.user_name = null;
    }
  }
}
