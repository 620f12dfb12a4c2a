/*
 * Wires SystemNoticeFragment's views to its fields and its click handler, and returns an unbinder
 * that undoes that wiring. bind looks up each required view in the source and casts it into the
 * target's field. For the two clickable rows it also stores the view in the unbinder and routes
 * debounced clicks to target.OnClick. unbind later clears those listeners and nulls every bound
 * field, and it may run only once.
 */
package com.dorladex.zenggu.fragment.chatmoudle;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SystemNoticeFragment$$ViewBinder<T extends SystemNoticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so it can record each clickable view as that view is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If this id is missing, ButterKnife fails the bind and puts this description in the error
    // message.
    view = finder.findRequiredView(source, R.id.new_friend, "field 'new_friend' and method 'OnClick'");
    target.new_friend = (LinearLayout) finder.castView(view, R.id.new_friend, "field 'new_friend'");
    // The view is kept here so unbind can detach its listener after the target's field has been
    // nulled.
    unbinder.view2131231189 = view;
    // Both rows share one OnClick, which tells them apart by view id; the debouncing wrapper drops
    // repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_notice, "field 'system_notice' and method 'OnClick'");
    target.system_notice = (LinearLayout) finder.castView(view, R.id.system_notice, "field 'system_notice'");
    unbinder.view2131231410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without listeners are only cast into fields, so the unbinder needs no reference to
    // them.
    target.chat_content = finder.castView(finder.findRequiredView(source, R.id.chat_content, "field 'chat_content'"), R.id.chat_content, "field 'chat_content'");
    target.unread_count = finder.castView(finder.findRequiredView(source, R.id.unread_count, "field 'unread_count'"), R.id.unread_count, "field 'unread_count'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.friend_count = finder.castView(finder.findRequiredView(source, R.id.friend_count, "field 'friend_count'"), R.id.friend_count, "field 'friend_count'");
    return unbinder;
  }

  /** Creates the unbinder to be used for each instance bound. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SystemNoticeFragment> implements Unbinder {
    private T target;

    View view2131231189;

    View view2131231410;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the stored views, so the fragment's OnClick can no longer be
     * reached from them once its fields are null.
     */
    protected void unbind(T target) {
      view2131231189.setOnClickListener(null);
      target.new_friend = null;
      view2131231410.setOnClickListener(null);
      target.system_notice = null;
      target.chat_content = null;
      target.unread_count = null;
      target.time = null;
      target.friend_count = null;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call throws here instead of clearing an already
      // cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }
}
