/*
 * Connects ChatRoomActivity's annotated fields to the views in its layout and wires two click
 * listeners to the activity's OnCLick method. bind looks up each required view by id through the
 * Finder, casts it to the field's type and assigns it to the target. The send and exit views are
 * also kept on the InnerUnbinder so their listeners can be removed later. unbind can run only once
 * after bind, because the first call clears the target reference and a second call then throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.roomBarrage.DanMuBarrView;

/**
 * Typed to ChatRoomActivity or a subclass so it can write that class's package-visible fields
 * directly.
 */
public class ChatRoomActivity$$ViewBinder<T extends ChatRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the two clickable views can be recorded on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.send_content = finder.castView(finder.findRequiredView(source, R.id.send_content, "field 'send_content'"), R.id.send_content, "field 'send_content'");
    View view;
    // This view is both a field and a click source, so it is looked up once and reused for the
    // cast and the listener. findRequiredView fails if the id is absent from the source, with the
    // description naming what needed it.
    view = finder.findRequiredView(source, R.id.send_msg, "field 'send_msg' and method 'OnCLick'");
    target.send_msg = finder.castView(view, R.id.send_msg, "field 'send_msg'");
    unbinder.sendMsgView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // and passes the view on so the activity's shared handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    target.room_num = finder.castView(finder.findRequiredView(source, R.id.room_num, "field 'room_num'"), R.id.room_num, "field 'room_num'");
    target.danmaku_container_room = finder.castView(finder.findRequiredView(source, R.id.danmaku_container_room, "field 'danmaku_container_room'"), R.id.danmaku_container_room, "field 'danmaku_container_room'");
    target.danmu_history = finder.castView(finder.findRequiredView(source, R.id.danmu_history, "field 'danmu_history'"), R.id.danmu_history, "field 'danmu_history'");
    target.my_send_danmu = finder.castView(finder.findRequiredView(source, R.id.my_send_danmu, "field 'my_send_danmu'"), R.id.my_send_danmu, "field 'my_send_danmu'");
    target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    target.danmu_continaer = finder.castView(finder.findRequiredView(source, R.id.danmu_continaer, "field 'danmu_continaer'"), R.id.danmu_continaer, "field 'danmu_continaer'");
    target.room_background = finder.castView(finder.findRequiredView(source, R.id.room_background, "field 'room_background'"), R.id.room_background, "field 'room_background'");
    target.title_bg = finder.castView(finder.findRequiredView(source, R.id.title_bg, "field 'title_bg'"), R.id.title_bg, "field 'title_bg'");
    // The exit view has no field on the activity; it is kept only on the unbinder so its listener
    // can be removed.
    view = finder.findRequiredView(source, R.id.exit_room, "method 'OnCLick'");
    unbinder.exitRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Override point for a subclass to supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatRoomActivity> implements Unbinder {
    private T target;

    View sendMsgView;

    View exitRoomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a repeated unbind throw instead of clearing the
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches both click listeners, whose anonymous classes capture
     * the target, so neither side keeps referencing the other.
     */
    protected void unbind(T target) {
      target.send_content = null;
      sendMsgView.setOnClickListener(null);
      target.send_msg = null;
      target.room_num = null;
      target.danmaku_container_room = null;
      target.danmu_history = null;
      target.my_send_danmu = null;
      target.title_name = null;
      target.danmu_continaer = null;
      target.room_background = null;
      target.title_bg = null;
      exitRoomView.setOnClickListener(null);
    }
  }
}
