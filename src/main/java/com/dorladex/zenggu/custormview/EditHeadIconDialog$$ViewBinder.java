/*
 * Binds an EditHeadIconDialog's two option layouts for Butter Knife. Each is found by id, cast
 * into its field, and given a debouncing click listener that forwards to the dialog's onClick. The
 * InnerUnbinder keeps both views so unbind can detach each listener and then null the matching
 * field; a second unbind is rejected.
 */
package com.dorladex.zenggu.custormview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EditHeadIconDialog$$ViewBinder<T extends EditHeadIconDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.from_photo, "field 'from_photo' and method 'onClick'");
    target.from_photo = finder.castView(view, R.id.from_photo, "field 'from_photo'");
    unbinder.fromPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused for the second view. The first view is already stored on the
    // unbinder, so its listener can still be removed.
    view = finder.findRequiredView(source, R.id.form_camera, "field 'form_camera' and method 'onClick'");
    target.form_camera = finder.castView(view, R.id.form_camera, "field 'form_camera'");
    unbinder.formCameraView = view;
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

  protected static class InnerUnbinder<T extends EditHeadIconDialog> implements Unbinder {
    private T target;

    View fromPhotoView;

    View formCameraView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      fromPhotoView.setOnClickListener(null);
      target.from_photo = null;
      formCameraView.setOnClickListener(null);
      target.form_camera = null;
    }
  }
}
