/*
 * Binds the fragment's error panel and reload button from a source view, and routes debounced
 * clicks on the button to the fragment's onClick. It returns an unbinder that later nulls both
 * fields and removes the click listener. bind must run before unbind.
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

public class EmotionFragment$$ViewBinder<T extends EmotionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, so a layout without first_error breaks binding
    // rather than leaving the field null.
    target.first_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    // The unbinder keeps the view itself, so unbind can still detach the listener after
    // target.reload_news is nulled.
    unbinder.reloadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmotionFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws.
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
