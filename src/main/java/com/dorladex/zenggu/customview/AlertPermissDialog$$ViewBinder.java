/*
 * Connects an AlertPermissDialog to its inflated layout. bind finds the two required views in
 * source, stores them in the dialog's fields and sends both of their clicks to the dialog's
 * Onclick. It returns an InnerUnbinder that holds the same views, so a later unbind can remove the
 * listeners and clear the fields.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class AlertPermissDialog$$ViewBinder<T extends AlertPermissDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Throws if send_shared is absent from source, and the description string goes into that
    // error.
    view = finder.findRequiredView(source, R.id.send_shared, "field 'download' and method 'Onclick'");
    target.download = finder.castView(view, R.id.send_shared, "field 'download'");
    // Kept on the unbinder so unbind can detach the listener from this exact view.
    unbinder.sendSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_send, "field 'exit_send' and method 'Onclick'");
    target.exit_send = finder.castView(view, R.id.exit_send, "field 'exit_send'");
    unbinder.exitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AlertPermissDialog> implements Unbinder {
    private T target;

    View sendSharedView;

    View exitSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      sendSharedView.setOnClickListener(null);
      target.download = null;
      exitSendView.setOnClickListener(null);
      target.exit_send = null;
    }
  }
}
