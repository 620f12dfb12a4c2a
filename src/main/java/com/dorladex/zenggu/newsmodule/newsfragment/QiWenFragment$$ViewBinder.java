/*
 * Binds the fragment's error panel and reload button from a source view, and sends debounced
 * clicks on the button to the fragment's onClick. The returned unbinder keeps the button view so
 * unbind can detach its click listener, then drops the target, so calling unbind a second time
 * throws IllegalStateException.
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

public class QiWenFragment$$ViewBinder<T extends QiWenFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.first_error = finder.castView(finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    View view;
    // One lookup serves both the reload_news field and the click handler, and the view is kept on
    // the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = finder.castView(view, R.id.reload_news, "field 'reload_news'");
    unbinder.reloadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QiWenFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields bind set, and removes the listener through the stored view.
     */
    protected void unbind(T target) {
      target.first_error = null;
      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
    }
  }
}
