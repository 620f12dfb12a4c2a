/*
 * Binds the views of a DownLoadCardThreeView by resource id, wires the download area's click to
 * the target's onClick, and returns an unbinder that undoes both. bind walks the ids in a fixed
 * order, storing each found view in the target's package-visible field. The unbinder keeps its own
 * reference to the clickable view so it can detach the listener, then nulls every bound field.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorladex.zenggu.R;

public class DownLoadCardThreeView$$ViewBinder<T extends com.dorladex.zenggu.newsmodule.view.DownLoadCardThreeView> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView fails when the id is missing from the source; the
    // description string names the field and the method for that error message.
    view = finder.findRequiredView(source, R.id.news_download_app, "field 'news_download_app' and method 'onClick'");
    target.news_download_app = finder.castView(view, R.id.news_download_app, "field 'news_download_app'");
    // Kept on the unbinder because unbind must remove this listener later, and the target field is
    // nulled then.
    unbinder.newsDownloadAppView = view;
    // Butter Knife's debouncing listener drops a click that follows another before it resets, then
    // forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_title_two, "field 'news_title_two'");
    target.news_title_two = finder.castView(view, R.id.news_title_two, "field 'news_title_two'");
    view = finder.findRequiredView(source, R.id.new_img1, "field 'new_img1'");
    target.new_img1 = finder.castView(view, R.id.new_img1, "field 'new_img1'");
    view = finder.findRequiredView(source, R.id.new_img2, "field 'new_img2'");
    target.new_img2 = finder.castView(view, R.id.new_img2, "field 'new_img2'");
    view = finder.findRequiredView(source, R.id.new_img3, "field 'new_img3'");
    target.new_img3 = finder.castView(view, R.id.new_img3, "field 'new_img3'");
    view = finder.findRequiredView(source, R.id.news_type_two, "field 'news_type_two'");
    target.news_type_two = finder.castView(view, R.id.news_type_two, "field 'news_type_two'");
    view = finder.findRequiredView(source, R.id.news_see_count_two, "field 'news_see_count_two'");
    target.news_see_count_two = finder.castView(view, R.id.news_see_count_two, "field 'news_see_count_two'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.newsmodule.view.DownLoadCardThreeView> implements Unbinder {
    private T target;

    View newsDownloadAppView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the per-field work makes this call one-shot.
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the field is nulled, through the view reference saved
      // during bind.
      newsDownloadAppView.setOnClickListener(null);
      target.news_download_app = null;
      target.news_title_two = null;
      target.new_img1 = null;
      target.new_img2 = null;
      target.new_img3 = null;
      target.news_type_two = null;
      target.news_see_count_two = null;
    }
  }
}
