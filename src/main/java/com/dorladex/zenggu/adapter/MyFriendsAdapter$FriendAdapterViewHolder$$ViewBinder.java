/*
 * Binds the four view fields of a MyFriendsAdapter.FriendAdapterViewHolder from a source view, and
 * returns an Unbinder that clears them again. bind looks each id up with findRequiredView, which
 * throws if the view is absent, and then casts it to the field's type. The returned InnerUnbinder
 * holds the holder until unbind is called, and it allows only one call.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class MyFriendsAdapter$FriendAdapterViewHolder$$ViewBinder<T extends MyFriendsAdapter.FriendAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: find the view by id, then cast it to the declared field type.
    // The quoted field name is used in the error message if either step fails.
    view = finder.findRequiredView(source, R.id.user_headm, "field 'user_headm'");
    target.user_headm = finder.castView(view, R.id.user_headm, "field 'user_headm'");
    view = finder.findRequiredView(source, R.id.usernamem, "field 'usernamem'");
    target.usernamem = finder.castView(view, R.id.usernamem, "field 'usernamem'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'");
    target.sex_image = finder.castView(view, R.id.sex_image, "field 'sex_image'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'user_age'");
    target.user_age = finder.castView(view, R.id.user_age, "field 'user_age'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFriendsAdapter.FriendAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear further fields and call this for the four defined
     * here.
     */
    protected void unbind(T target) {
      target.user_headm = null;
      target.usernamem = null;
      target.sex_image = null;
      target.user_age = null;
    }
  }
}
