/*
 * ButterKnife binder for the permission dialog. It finds the send_shared and exit_send views,
 * stores them in the download and exit_send fields, and sends clicks on both to the dialog's
 * Onclick. The unbinder also keeps both views so that unbind can remove their click listeners
 * before it nulls the fields. Because the target reference is cleared after the first unbind, a
 * second call throws.
 */
package com.dorladex.zenggu.custormview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class AlertPermissDialog$$ViewBinder<T extends AlertPermissDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.send_shared, "field 'download' and method 'Onclick'");
    target.download = finder.castView(view, R.id.send_shared, "field 'download'");
    unbinder.sendSharedView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.exit_send, "field 'exit_send' and method 'Onclick'");
    target.exit_send = finder.castView(view, R.id.exit_send, "field 'exit_send'");
    unbinder.exitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AlertPermissDialog> implements Unbinder {
    private T target;

    View sendSharedView;

    View exitSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listeners first means a late click can no longer reach Onclick on a dialog
      // whose fields are gone.
      sendSharedView.setOnClickListener(null);
      target.download = null;

      exitSendView.setOnClickListener(null);
      target.exit_send = null;
    }
  }
}
