/*
 * Wires an UpdateAppDialog's views once its layout exists. bind looks up four required views by
 * id, casts them into the dialog's fields, and sends clicks on the two buttons to the dialog's
 * onClick through debouncing listeners. It returns an InnerUnbinder that holds the two clickable
 * views, so a later unbind can detach their listeners and null every field. Each unbinder works
 * once, and a second unbind throws.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class UpdateAppDialog$$ViewBinder<T extends UpdateAppDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.version_name = finder.castView(finder.findRequiredView(source, R.id.version_name, "field 'version_name'"), R.id.version_name, "field 'version_name'");
    target.update_info = finder.castView(finder.findRequiredView(source, R.id.update_info, "field 'update_info'"), R.id.update_info, "field 'update_info'");
    View view;
    // The raw View is kept so the unbinder can still clear its listener after the dialog's field
    // has been set to null.
    view = finder.findRequiredView(source, R.id.now_update, "field 'now_update' and method 'onClick'");
    target.now_update = finder.castView(view, R.id.now_update, "field 'now_update'");
    unbinder.nowUpdateView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jump_go, "field 'jump_go' and method 'onClick'");
    target.jump_go = finder.castView(view, R.id.jump_go, "field 'jump_go'");
    unbinder.jumpGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateAppDialog> implements Unbinder {
    private T target;

    View nowUpdateView;

    View jumpGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so this check makes any second call
      // fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.version_name = null;
      target.update_info = null;
      // Listeners are cleared through the stored views because the dialog's fields are being
      // nulled in the same pass.
      nowUpdateView.setOnClickListener(null);
      target.now_update = null;
      jumpGoView.setOnClickListener(null);
      target.jump_go = null;
    }
  }
}
