/*
 * Wires a DownLoadGameAPPView to its inflated layout for Butter Knife. bind looks up six required
 * views by id and casts each into the matching field of the target. It also gives the clickable
 * layout a debouncing listener that forwards to the target's onClick. The returned InnerUnbinder
 * keeps that clicked view, so unbind can detach the listener and null every field; unbind may run
 * only once.
 */
package com.dorladex.zenggu.custormview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.idlestar.ratingstar.RatingStarView;
import com.dorladex.zenggu.R;

public class DownLoadGameAPPView$$ViewBinder<T extends DownLoadGameAPPView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails at bind time rather than later through a null field.
    view = finder.findRequiredView(source, R.id.app_one_images_layout, "field 'app_one_images_layout' and method 'onClick'");
    target.app_one_images_layout = finder.castView(view, R.id.app_one_images_layout, "field 'app_one_images_layout'");
    // Kept on the unbinder because the target's field is nulled during unbind, yet the listener
    // still has to be removed from this view.
    unbinder.layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.app_title_one = finder.castView(finder.findRequiredView(source, R.id.app_title_one, "field 'app_title_one'"), R.id.app_title_one, "field 'app_title_one'");
    target.app_img = finder.castView(finder.findRequiredView(source, R.id.app_img, "field 'app_img'"), R.id.app_img, "field 'app_img'");
    target.app_author = finder.castView(finder.findRequiredView(source, R.id.app_author, "field 'app_author'"), R.id.app_author, "field 'app_author'");
    target.app_star_num = finder.castView(finder.findRequiredView(source, R.id.app_star_num, "field 'app_star_num'"), R.id.app_star_num, "field 'app_star_num'");
    target.app_download_count = finder.castView(finder.findRequiredView(source, R.id.app_download_count, "field 'app_download_count'"), R.id.app_download_count, "field 'app_download_count'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DownLoadGameAPPView> implements Unbinder {
    private T target;

    View layoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind fails here, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      layoutView.setOnClickListener(null);
      target.app_one_images_layout = null;
      target.app_title_one = null;
      target.app_img = null;
      target.app_author = null;
      target.app_star_num = null;
      target.app_download_count = null;
    }
  }
}
