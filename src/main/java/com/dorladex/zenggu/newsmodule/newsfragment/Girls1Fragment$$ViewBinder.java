/*
 * Binds the views of a Girls1Fragment layout into the fragment's fields and hooks the reload
 * button's click to the fragment's onClick. It returns an unbinder that reverses this. bind must
 * run before the fragment touches those fields. The returned InnerUnbinder undoes the binding
 * once, and a second unbind throws.
 */
package com.dorladex.zenggu.newsmodule.newsfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class Girls1Fragment$$ViewBinder<T extends Girls1Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted string only names
    // the field in that error. castView then checks the view type.
    target.girls_recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.girls_recycler_view, "field 'girls_recycler_view'"), R.id.girls_recycler_view, "field 'girls_recycler_view'");
    target.first_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.first_error, "field 'first_error'"), R.id.first_error, "field 'first_error'");
    view = (View) finder.findRequiredView(source, R.id.reload_news, "field 'reload_news' and method 'onClick'");
    target.reload_news = (Button) finder.castView(view, R.id.reload_news, "field 'reload_news'");
    // Kept so unbind can still reach the view and remove its click listener after the target's
    // field has been cleared.
    unbinder.reloadNewsView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Girls1Fragment> implements Unbinder {
    private T target;

    View reloadNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.girls_recycler_view = null;
      target.first_error = null;

      reloadNewsView.setOnClickListener(null);
      target.reload_news = null;
    }
  }
}
