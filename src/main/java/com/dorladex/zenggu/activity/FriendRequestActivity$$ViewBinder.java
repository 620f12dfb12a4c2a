/*
 * Binds the request list view into a FriendRequestActivity field and routes clicks on the back
 * view to its OnClick method, returning an unbinder that undoes both. The unbinder keeps the back
 * view so it can later detach the listener, and it can be used only once: after the first unbind
 * the target is cleared and a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class FriendRequestActivity$$ViewBinder<T extends FriendRequestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FriendRequestActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.friend_request, "field 'friend_request'");
    target.friend_request = finder.castView(view, R.id.friend_request, "field 'friend_request'");
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendRequestActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a second unbind call fail.
      target = null;
    }

    protected void unbind(T target) {
      target.friend_request = null;

      backView.setOnClickListener(null);
    }
  }
}
