/*
 * Wires PushActivity's views and its back-button click for Butter Knife. bind finds each required
 * view by id in the source, casts it into the activity's field, and sends back clicks to OnClick.
 * The InnerUnbinder it returns keeps the back view so that unbind can later null the fields and
 * remove that listener.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PushActivity$$ViewBinder<T extends PushActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field or method in the error raised when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.push_content, "field 'push_content'");
    target.push_content = finder.castView(view, R.id.push_content, "field 'push_content'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends PushActivity> implements Unbinder {
    private T target;

    View view2131689610;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.push_content = null;
      target.title_name = null;

      view2131689610.setOnClickListener(null);

    }
  }
}
