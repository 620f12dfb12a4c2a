/*
 * Binds the release-video activity's views by resource id, casting each found view to its field's
 * declared type, and routes the three clickable views to the activity's single onClick through
 * debounced listeners. The returned unbinder keeps those three views so it can later detach their
 * listeners and null every bound field. bind must run before unbind, and a second unbind throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class ReleaseVideoActivity$$ViewBinder<T extends ReleaseVideoActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, and the description string
   * names the field and method in that error, so a layout missing any of these ids fails here
   * rather than later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tag_grid_view = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.tag_grid_view, "field 'tag_grid_view'"), R.id.tag_grid_view, "field 'tag_grid_view'");
    View view;
    view = finder.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'onClick'");
    target.select_photo = (ImageView) finder.castView(view, R.id.select_photo, "field 'select_photo'");
    // The view is stored on the unbinder because unbind needs it to remove the click listener
    // after the target field is cleared.
    unbinder.view2131689650 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_img_grid = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.select_img_grid, "field 'select_img_grid'"), R.id.select_img_grid, "field 'select_img_grid'");
    view = finder.findRequiredView(source, R.id.fabu_community, "field 'fabu_community' and method 'onClick'");
    target.fabu_community = (ImageView) finder.castView(view, R.id.fabu_community, "field 'fabu_community'");
    unbinder.view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_string = (EditText) finder.castView(finder.findRequiredView(source, R.id.content_string, "field 'content_string'"), R.id.content_string, "field 'content_string'");
    target.biaoqian = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.biaoqian, "field 'biaoqian'"), R.id.biaoqian, "field 'biaoqian'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose listeners must be detached.
   */
  protected static class InnerUnbinder<T extends ReleaseVideoActivity> implements Unbinder {
    private T target;

    View view2131689650;

    View view2131689784;

    View view2131689610;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners and all eight bound fields so the activity no longer references its
     * views.
     */
    protected void unbind(T target) {
      target.tag_grid_view = null;
      view2131689650.setOnClickListener(null);
      target.select_photo = null;
      target.select_img_grid = null;
      view2131689784.setOnClickListener(null);
      target.fabu_community = null;
      view2131689610.setOnClickListener(null);
      target.back = null;
      target.content_string = null;
      target.biaoqian = null;
    }
  }
}
