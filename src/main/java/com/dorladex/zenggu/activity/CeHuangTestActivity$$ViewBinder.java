/*
 * Wires the views of a CeHuangTestActivity into its fields and hooks its back_close view to the
 * activity's OnClick. It returns an object that undoes that wiring. bind looks each view up by id
 * through the Finder, which fails if the view is absent, and casts it to the field's type.
 * InnerUnbinder holds the target and the clicked view so that unbind can clear both, and it can be
 * run only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class CeHuangTestActivity$$ViewBinder<T extends CeHuangTestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the click view found below can be stored on it and
    // detached later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fingerFrameAnimation = finder.castView((View) finder.findRequiredView(source, R.id.finger_frame, "field 'fingerFrameAnimation'"), R.id.finger_frame, "field 'fingerFrameAnimation'");
    target.display_bar = finder.castView((View) finder.findRequiredView(source, R.id.display_bar, "field 'display_bar'"), R.id.display_bar, "field 'display_bar'");
    target.see_lie = finder.castView((View) finder.findRequiredView(source, R.id.see_lie, "field 'see_lie'"), R.id.see_lie, "field 'see_lie'");
    target.see_true = finder.castView((View) finder.findRequiredView(source, R.id.see_true, "field 'see_true'"), R.id.see_true, "field 'see_true'");
    target.scnner_finger = finder.castView((View) finder.findRequiredView(source, R.id.scnner_finger, "field 'scnner_finger'"), R.id.scnner_finger, "field 'scnner_finger'");
    target.jiance_result = finder.castView((View) finder.findRequiredView(source, R.id.jiance_result, "field 'jiance_result'"), R.id.jiance_result, "field 'jiance_result'");
    unbinder.view2131230813 = (View) finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.view2131230813.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CeHuangTestActivity> implements Unbinder {
    private T target;

    View view2131230813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, so the bindings are cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set and removes the back_close listener; the view
     * reference itself stays on the unbinder.
     */
    protected void unbind(T target) {
      target.fingerFrameAnimation = null;
      target.display_bar = null;
      target.see_lie = null;
      target.see_true = null;
      target.scnner_finger = null;
      target.jiance_result = null;
      view2131230813.setOnClickListener(null);
    }
  }
}
