/*
 * Binds the home fragment's views by id, casts them into its fields, and routes taps on three of
 * them to the fragment's OnClick. bind fills the target fields and returns an InnerUnbinder that
 * keeps the clickable views. Calling unbind on it removes those click listeners and nulls the
 * fields. The unbinder can be used only once, and a second unbind throws.
 */
package com.dorladex.zenggu.fragment;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.GridEffectView;
import com.dorladex.zenggu.customview.GridMenuView;
import com.dorladex.zenggu.customview.SelfAdaptionImageView;

public class HomePageNewFragment$$ViewBinder<T extends HomePageNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be stored on it as it is
    // bound. A subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // has the wrong type. The quoted text names the field in that error message.
    target.smart_refresh_layout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.main_banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.main_banner, "field 'main_banner'"), R.id.main_banner, "field 'main_banner'");
    target.grid_menu_main = (GridMenuView) finder.castView((View) finder.findRequiredView(source, R.id.grid_menu_main, "field 'grid_menu_main'"), R.id.grid_menu_main, "field 'grid_menu_main'");
    target.model_layout = (GridEffectView) finder.castView((View) finder.findRequiredView(source, R.id.model_layout, "field 'model_layout'"), R.id.model_layout, "field 'model_layout'");
    target.toolbar_layout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'"), R.id.toolbar_layout, "field 'toolbar_layout'");
    View view;
    // The description names both the field and the handler, so a missing view is reported against
    // both bindings.
    view = (View) finder.findRequiredView(source, R.id.shenmiceshi, "field 'shenmiceshi' and method 'OnClick'");
    target.shenmiceshi = (SelfAdaptionImageView) finder.castView(view, R.id.shenmiceshi, "field 'shenmiceshi'");
    // The view is kept on the unbinder because unbind nulls the target field but still needs the
    // view to clear its listener.
    unbinder.shenmiceshiView = view;
    // The debouncing listener drops quick repeat taps, so one tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = (RelativeLayout) finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.reloadContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // my_video has no field on the fragment, so the unbinder's reference is the only way to clear
    // its listener later.
    view = (View) finder.findRequiredView(source, R.id.my_video, "method 'OnClick'");
    unbinder.myVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. It also holds the three views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends HomePageNewFragment> implements Unbinder {
    private T target;

    View shenmiceshiView;

    View reloadContentView;

    View myVideoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view before or apart from nulling the field,
     * since myVideoView has no field to go through.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.main_banner = null;
      target.grid_menu_main = null;
      target.model_layout = null;
      target.toolbar_layout = null;
      shenmiceshiView.setOnClickListener(null);
      target.shenmiceshi = null;
      reloadContentView.setOnClickListener(null);
      target.reload_content = null;
      myVideoView.setOnClickListener(null);
    }
  }
}
