/*
 * Connects a MyRecordVideoActivity to its layout for Butter Knife. bind stores the required grid
 * view in the target's field and puts a debounced click listener on back_close that forwards to
 * the target's OnClick. The returned InnerUnbinder keeps the target and that view, so one unbind
 * call nulls the field and detaches the listener, and a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class MyRecordVideoActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.MyRecordVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.my_record_video_continar = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.my_record_video_continar, "field 'my_record_video_continar'"), R.id.my_record_video_continar, "field 'my_record_video_continar'");
    // The target has no field for back_close, so the unbinder keeps the view to clear its listener
    // later.
    unbinder.view2131230813 = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    ((View) unbinder.view2131230813).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.MyRecordVideoActivity> implements Unbinder {
    private T target;

    View view2131230813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listener keeps the button from calling OnClick on an unbound activity.
     */
    protected void unbind(T target) {
      target.my_record_video_continar = null;

      view2131230813.setOnClickListener(null);
    }
  }
}
