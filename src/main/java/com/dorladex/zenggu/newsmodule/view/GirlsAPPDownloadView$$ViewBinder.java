/*
 * Wires the views of a GirlsAPPDownloadView to its fields and click handler, and later undoes that
 * wiring. bind looks up each required view by id in the source, casts it and stores it straight
 * into the target's package-level fields. It also attaches a debouncing listener that forwards
 * clicks on the download layout to target.onClick. The returned InnerUnbinder keeps that layout
 * view so unbind can detach the listener, and it accepts only one unbind call.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GirlsAPPDownloadView$$ViewBinder<T extends GirlsAPPDownloadView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.girls_url = finder.castView((View) finder.findRequiredView(source, R.id.girls_url, "field 'girls_url'"), R.id.girls_url, "field 'girls_url'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.girls_item_download_layout, "field 'girls_item_download_layout' and method 'onClick'");
    target.girls_item_download_layout = finder.castView(view, R.id.girls_item_download_layout, "field 'girls_item_download_layout'");
    // Kept in the unbinder because unbind nulls the target's field, yet the listener still has to
    // be removed from this same view.
    unbinder.downloadLayoutView = view;
    // Clicks go through DebouncingOnClickListener, which calls doClick, so target.onClick receives
    // the clicked view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.girls_author = finder.castView((View) finder.findRequiredView(source, R.id.girls_author, "field 'girls_author'"), R.id.girls_author, "field 'girls_author'");
    target.girls_see_count_one = finder.castView((View) finder.findRequiredView(source, R.id.girls_see_count_one, "field 'girls_see_count_one'"), R.id.girls_see_count_one, "field 'girls_see_count_one'");
    target.title_girls = finder.castView((View) finder.findRequiredView(source, R.id.title_girls, "field 'title_girls'"), R.id.title_girls, "field 'title_girls'");
    return unbinder;
  }

  /**
   * Overridable factory; bind fills and returns whatever InnerUnbinder this produces.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GirlsAPPDownloadView> implements Unbinder {
    private T target;

    View downloadLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.girls_url = null;
      // Detaching the listener drops the anonymous listener's reference to the target, which it
      // captured in bind.
      downloadLayoutView.setOnClickListener(null);
      target.girls_item_download_layout = null;
      target.girls_author = null;
      target.girls_see_count_one = null;
      target.title_girls = null;
    }
  }
}
