/*
 * Binds the comment screen's three views from its layout into the activity's fields and sends
 * clicks on two of them to the activity's OnClick method. bind looks up each required view by ID,
 * casts it into the target's field, keeps each clickable view in the returned unbinder, and
 * attaches a debouncing click listener to it. The unbinder later clears those listeners and nulls
 * the fields, and it can run only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method this view serves, so a lookup that fails
    // can say which binding it was.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Kept in the unbinder so unbind can detach the listener from the view itself rather than
    // going through the target's field.
    unbinder.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view has no click handler, so it is only cast into the field and not stored in the
    // unbinder.
    target.comment_content = finder.castView(finder.findRequiredView(source, R.id.comment_content, "field 'comment_content'"), R.id.comment_content, "field 'comment_content'");
    view = finder.findRequiredView(source, R.id.fabu_comment, "field 'fabu_comment' and method 'OnClick'");
    target.fabu_comment = finder.castView(view, R.id.fabu_comment, "field 'fabu_comment'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    private T target;

    View view1;

    View view2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind call throws instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the views saved during bind, and the target's fields are
      // then set to null.
      view1.setOnClickListener(null);
      target.back = null;
      target.comment_content = null;
      view2.setOnClickListener(null);
      target.fabu_comment = null;
    }
  }
}
