/*
 * Binds a FunnyFragment's first_error and reload_news views from a source through the Finder,
 * casting each into its field and sending reload_news clicks to target.onClick. The returned
 * unbinder keeps the clicked view so that unbind can remove its listener and null both fields; it
 * can run only once.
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

@SuppressWarnings("unchecked")
public class FunnyFragment$$ViewBinder<T extends com.dorladex.zenggu.newsmodule.newsfragment.FunnyFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.first_error = (RelativeLayout) finder.castView(
        finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");

    View view;
    // The same view fills the field and takes the click listener, so it is looked up once and kept
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    unbinder.reloadNewsView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.newsmodule.newsfragment.FunnyFragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.first_error = null;

      // The stored view is used because the field on target is cleared just after.
      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
    }
  }
}
