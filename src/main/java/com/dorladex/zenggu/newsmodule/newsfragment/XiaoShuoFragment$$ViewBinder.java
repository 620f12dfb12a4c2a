/*
 * Binds the fragment's first_error layout and reload_news button from a source view, and sends
 * reload_news clicks through a debouncing listener to target.onClick. The InnerUnbinder that bind
 * returns keeps the button view so that unbind can detach its listener and null both fields.
 * Calling unbind a second time throws IllegalStateException.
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

public class XiaoShuoFragment$$ViewBinder<T extends XiaoShuoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    XiaoShuoFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.first_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    view = (View) finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    // The view is held on the unbinder so that unbind can remove its click listener.
    unbinder.reloadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder; bind calls this before it looks up any
   * view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends XiaoShuoFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released, so the check above rejects any later call.
      target = null;
    }

    protected void unbind(T target) {
      target.first_error = null;
      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
    }
  }
}
