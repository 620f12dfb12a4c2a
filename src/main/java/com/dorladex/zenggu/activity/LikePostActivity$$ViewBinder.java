/*
 * Binds LikePostActivity's like_list and title_name views and its back-button click onto the
 * target, returning an unbinder that undoes them. bind looks each view up in source and stores it
 * on the target's fields. It keeps the back view in the unbinder so that unbind can later detach
 * its click listener. unbind works only once; a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

// Generated code from Butter Knife. Do not modify!
public class LikePostActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.LikePostActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so a layout without like_list,
   * title_name or back stops binding at that view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.like_list = finder.castView((View) finder.findRequiredView(source, R.id.like_list, "field 'like_list'"), R.id.like_list, "field 'like_list'");
    target.title_name = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.backView = view;
    // Repeated taps are debounced before they are forwarded to the activity's OnClick.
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

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.LikePostActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails loudly instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.like_list = null;
      target.title_name = null;

      // backView was saved during bind; clearing its listener drops the anonymous listener's
      // reference to target.
      backView.setOnClickListener(null);
    }
  }
}
