/*
 * Binds the chat room list fragment's two views and the reload click, and can later undo that
 * binding. bind looks up both required views in the source, stores them on the target, keeps the
 * reload view in the unbinder and sends its debounced clicks to the target's OnClick. The unbinder
 * it returns clears those fields and the listener, and it can do so once.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ChatRoomListFragment$$ViewBinder<T extends com.dorladex.zenggu.fragment.ChatRoomListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.chat_room_list_content = finder.castView(finder.<View>findRequiredView(source, R.id.chat_room_list_content, "field 'chat_room_list_content'"), R.id.chat_room_list_content, "field 'chat_room_list_content'");
    View view = finder.<View>findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.fragment.ChatRoomListFragment> implements Unbinder {
    private T target;

    View reloadContentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call fails here instead of clearing
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chat_room_list_content = null;
      // The listener is removed through the view saved at bind time, because the target's field
      // for it is nulled on the next line.
      reloadContentView.setOnClickListener(null);
      target.reload_content = null;
    }
  }
}
