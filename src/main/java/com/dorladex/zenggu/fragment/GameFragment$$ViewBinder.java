/*
 * Connects the views that GameFragment's layout needs to its fields and sends clicks on
 * reload_news to GameFragment.onClick. bind fills the fields and returns an unbinder that later
 * clears them.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GameFragment$$ViewBinder<T extends GameFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.first_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    View view;
    // The view is kept in the unbinder so unbind can remove the click listener later.
    view = (View) finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    unbinder.reloadNewsView = view;
    // DebouncingOnClickListener calls doClick, which forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.status_bar_bg = (View) finder.findRequiredView(source, R.id.status_bar_bg, "field 'status_bar_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind may run once per bind: the first call nulls target, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.first_error = null;
      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
      target.status_bar_bg = null;
    }
  }
}
