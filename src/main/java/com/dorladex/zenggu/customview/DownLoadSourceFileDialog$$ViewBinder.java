/*
 * Binds DownLoadSourceFileDialog's progress bar. bind finds the required view in source, casts it
 * into number_progress_bar and returns an InnerUnbinder that later nulls that field. No click
 * listener is set, so the unbinder keeps no view reference.
 */
package com.dorladex.zenggu.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorladex.zenggu.R;

public class DownLoadSourceFileDialog$$ViewBinder<T extends DownLoadSourceFileDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Throws an error naming the field if the layout lacks number_progress_bar.
    view = finder.findRequiredView(source, R.id.number_progress_bar, "field 'number_progress_bar'");
    target.number_progress_bar = finder.castView(view, R.id.number_progress_bar, "field 'number_progress_bar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DownLoadSourceFileDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.number_progress_bar = null;
    }
  }
}
