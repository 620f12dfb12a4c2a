/*
 * Binds the fragment's error layout and reload button from the source view and routes button
 * clicks to the fragment's onClick. It returns an unbinder that later clears both fields and
 * removes the click listener, and that unbinder may be used only once.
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

public class YuLeFragment$$ViewBinder<T extends YuLeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.first_error = finder.castView(finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    view = finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = finder.castView(view, R.id.reload_news, "field 'reload_news'");
    // The view is kept here so that unbind can detach its listener after target.reload_news has
    // already been set to null.
    unbinder.reloadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YuLeFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.first_error = null;
      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
    }
  }
}
