/*
 * Wires a WindowConfigAdDialog's views. bind fills the image, title and close-icon fields from
 * required views and routes taps on the image and the close icon to the dialog's OnClick through
 * debouncing listeners. The returned InnerUnbinder keeps those two clickable views so unbind can
 * remove their listeners and clear all three fields. It works only once.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class WindowConfigAdDialog$$ViewBinder<T extends WindowConfigAdDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.effect_img, "field 'effect_img' and method 'OnClick'");
    target.effect_img = finder.castView(view, R.id.effect_img, "field 'effect_img'");
    unbinder.effectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title has no click handler, so the unbinder keeps no view for it and only nulls the
    // field.
    target.window_name = finder.castView(finder.findRequiredView(source, R.id.window_name, "field 'window_name'"), R.id.window_name, "field 'window_name'");
    view = finder.findRequiredView(source, R.id.close_dialog, "field 'close_dialog' and method 'OnClick'");
    target.close_dialog = finder.castView(view, R.id.close_dialog, "field 'close_dialog'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WindowConfigAdDialog> implements Unbinder {
    private T target;

    View effectImgView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a repeat unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      effectImgView.setOnClickListener(null);
      target.effect_img = null;
      target.window_name = null;
      closeDialogView.setOnClickListener(null);
      target.close_dialog = null;
    }
  }
}
