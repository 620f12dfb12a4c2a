/*
 * Binds the fragment's two views from a source view. It casts the first_error layout and the
 * reload_news button onto the target's fields, and gives the button a debounced click listener
 * that calls target.onClick. The returned InnerUnbinder keeps the button view so that unbind can
 * remove that listener and null the fields.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SheHuiFragment$$ViewBinder<T extends SheHuiFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.first_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    View view;
    // The description text is passed to the finder for its lookup and cast calls, where it names
    // this field and method.
    view = (View) finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    unbinder.reloadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SheHuiFragment> implements Unbinder {
    private T target;

    /**
     * Kept separately from target.reload_news so the listener can still be detached after the
     * target reference is dropped.
     */
    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbind is one-shot: target is nulled after the first call, so a second call throws instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.first_error = null;
      reloadNewsView.setOnClickListener(null);
      reloadNewsView = null;
      target.reload_news = null;
    }
  }
}
