/*
 * Connects the activity's layout to its fields and sends taps on three of those views to the
 * activity's onClick. bind looks up each required view by id and casts it to the field's type. For
 * each clickable view it keeps the view in the unbinder, so the listener can be removed later. The
 * returned Unbinder undoes all of this, and it may be used only once.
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

public class ReleasePhotoActivity$$ViewBinder<T extends ReleasePhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the layout has no view with this id, so every field bound here
    // must exist in the inflated layout.
    target.tag_grid_view = finder.castView(finder.findRequiredView(source, R.id.tag_grid_view, "field 'tag_grid_view'"), R.id.tag_grid_view, "field 'tag_grid_view'");
    View view;
    view = finder.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'onClick'");
    target.select_photo = finder.castView(view, R.id.select_photo, "field 'select_photo'");
    // The raw view is kept apart from the target field so that unbind can still reach it and
    // detach the listener.
    unbinder.selectPhotoView = view;
    // Taps arrive through a DebouncingOnClickListener, so rapid repeat taps are filtered before
    // they reach the activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_img_grid = finder.castView(finder.findRequiredView(source, R.id.select_img_grid, "field 'select_img_grid'"), R.id.select_img_grid, "field 'select_img_grid'");
    view = finder.findRequiredView(source, R.id.fabu_community, "field 'fabu_community' and method 'onClick'");
    target.fabu_community = finder.castView(view, R.id.fabu_community, "field 'fabu_community'");
    unbinder.fabuCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_string = finder.castView(finder.findRequiredView(source, R.id.content_string, "field 'content_string'"), R.id.content_string, "field 'content_string'");
    target.biaoqian = finder.castView(finder.findRequiredView(source, R.id.biaoqian, "field 'biaoqian'"), R.id.biaoqian, "field 'biaoqian'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReleasePhotoActivity> implements Unbinder {
    private T target;

    View selectPhotoView;

    View fabuCommunityView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, which makes a second unbind call
      // fail instead of running silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three listeners through the views stored in bind and nulls every bound field, so
     * the activity no longer holds references to its views.
     */
    protected void unbind(T target) {
      target.tag_grid_view = null;

      selectPhotoView.setOnClickListener(null);
      target.select_photo = null;
      target.select_img_grid = null;

      fabuCommunityView.setOnClickListener(null);
      target.fabu_community = null;

      backView.setOnClickListener(null);
      target.back = null;
      target.content_string = null;
      target.biaoqian = null;
    }
  }
}
