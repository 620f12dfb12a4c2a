/*
 * Binds four views to MyFriendActivity fields. Clicks on back and add_friend are sent to
 * target.OnClick through debouncing listeners. The unbinder keeps those two views so that unbind
 * can detach their listeners before nulling all four fields. Unbinding works once; after that it
 * throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class MyFriendActivity$$ViewBinder<T extends MyFriendActivity>
    implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // bind fills this unbinder's two view fields as it goes, so unbind depends on bind having run.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept on the unbinder so that its listener can still be cleared even after the
    // target's field is nulled.
    unbinder.backView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same OnClick, which tells them apart by view ID.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'OnClick'");
    target.add_friend = finder.castView(view, R.id.add_friend, "field 'add_friend'");
    unbinder.addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two views are only assigned; they get no listener, so the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.friend_list_container, "field 'friend_list_container'");
    target.friend_list_container = finder.castView(view, R.id.friend_list_container, "field 'friend_list_container'");
    view = finder.findRequiredView(source, R.id.no_friend_content, "field 'no_friend_content'");
    target.no_friend_content = finder.castView(view, R.id.no_friend_content, "field 'no_friend_content'");
    return (Unbinder) unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyFriendActivity> implements Unbinder {
    /**
     * Both fields are set during bind and read in unbind. Calling unbind on an unbinder that bind
     * never filled throws at the first setOnClickListener.
     */
    View backView;

    View addFriendView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is dropped after clearing, so a second call hits the throw.
     */
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        this.target = null;
      }
    }

    protected void unbind(T target) {
      // Each listener is cleared before its field is nulled, so a clickable view is never left
      // calling back into an unbound activity.
      backView.setOnClickListener(null);
      target.back = null;
      addFriendView.setOnClickListener(null);
      target.add_friend = null;
      target.friend_list_container = null;
      target.no_friend_content = null;
    }
  }
}
