/*
 * Binds ExitLoginDialog's two text views and sends both of their clicks to the dialog's single
 * onClick, which tells them apart by view id. bind stores each view on the dialog and on the
 * returned InnerUnbinder, and unbind later removes both listeners and nulls the fields. unbind may
 * run only once.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ExitLoginDialog$$ViewBinder<T extends ExitLoginDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Fails with an error naming the field and the method if cancel is missing from source.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    // Drops a click that arrives before the previous one's re-enable has run on the main thread,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_exit, "field 'confirm_exit' and method 'onClick'");
    target.confirm_exit = finder.castView(view, R.id.confirm_exit, "field 'confirm_exit'");
    unbinder.confirmExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExitLoginDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmExitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views before the dialog's fields are cleared.
     */
    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.cancel = null;
      confirmExitView.setOnClickListener(null);
      target.confirm_exit = null;
    }
  }
}
