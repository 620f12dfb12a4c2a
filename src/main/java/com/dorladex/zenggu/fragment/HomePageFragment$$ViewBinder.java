/*
 * Binds the home-page fragment's annotated view fields to the views in its inflated layout and
 * routes clicks on three of those views to the fragment's OnClick method. bind looks up each
 * required id in the source, casts the view to the field's type and assigns it to the target. For
 * each clickable view it also stores the view in the unbinder and attaches a debouncing click
 * listener. The returned unbinder holds the target until unbind clears every field and listener
 * and then drops the target, so a second unbind call throws.
 */
package com.dorladex.zenggu.fragment;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.youth.banner.Banner;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.GridEffectView;
import com.dorladex.zenggu.customview.GridMenuSecondView;
import com.dorladex.zenggu.customview.GridMenuView;

/**
 * Bounded to HomePageFragment so the fragment's package-private fields can be assigned directly
 * from this same package.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view is not the field's type. A layout change that drops or retypes a view therefore
    // fails here at bind time.
    target.main_banner = (Banner) finder.castView(finder.findRequiredView(source, R.id.main_banner, "field 'main_banner'"), R.id.main_banner, "field 'main_banner'");
    target.grid_menu_main = (GridMenuView) finder.castView(finder.findRequiredView(source, R.id.grid_menu_main, "field 'grid_menu_main'"), R.id.grid_menu_main, "field 'grid_menu_main'");
    // Kept in a local because the same view is assigned to the field, stored in the unbinder and
    // given a listener.
    view = finder.findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = (RelativeLayout) finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.view2131231292 = view;
    // The debouncing listener passes the click to doClick, which calls the fragment's single
    // OnClick; that method tells the three views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.grid_menu_second = (GridMenuSecondView) finder.castView(finder.findRequiredView(source, R.id.grid_menu_second, "field 'grid_menu_second'"), R.id.grid_menu_second, "field 'grid_menu_second'");
    target.model_layout = (GridEffectView) finder.castView(finder.findRequiredView(source, R.id.model_layout, "field 'model_layout'"), R.id.model_layout, "field 'model_layout'");
    target.model_layout2 = (GridEffectView) finder.castView(finder.findRequiredView(source, R.id.model_layout2, "field 'model_layout2'"), R.id.model_layout2, "field 'model_layout2'");
    target.model_layout3 = (GridEffectView) finder.castView(finder.findRequiredView(source, R.id.model_layout3, "field 'model_layout3'"), R.id.model_layout3, "field 'model_layout3'");
    target.toolbar_layout = (CollapsingToolbarLayout) finder.castView(finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'"), R.id.toolbar_layout, "field 'toolbar_layout'");
    target.item_detail_container = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.item_detail_container, "field 'item_detail_container'"), R.id.item_detail_container, "field 'item_detail_container'");
    view = finder.findRequiredView(source, R.id.my_video, "field 'my_video' and method 'OnClick'");
    target.my_video = (ImageView) finder.castView(view, R.id.my_video, "field 'my_video'");
    unbinder.view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.home_page_contianer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.home_page_contianer, "field 'home_page_contianer'"), R.id.home_page_contianer, "field 'home_page_contianer'");
    view = finder.findRequiredView(source, R.id.shenmiceshi, "field 'shenmiceshi' and method 'OnClick'");
    target.shenmiceshi = (ImageView) finder.castView(view, R.id.shenmiceshi, "field 'shenmiceshi'");
    unbinder.view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory; bind uses whatever unbinder this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners without reading
     * the target's fields.
     */
    View view2131231186;

    View view2131231292;

    View view2131231370;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing the bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed just before its field is nulled; the other views only need their
     * field cleared.
     */
    protected void unbind(T target) {
      target.main_banner = null;
      target.grid_menu_main = null;
      view2131231292.setOnClickListener(null);
      target.reload_content = null;
      target.grid_menu_second = null;
      target.model_layout = null;
      target.model_layout2 = null;
      target.model_layout3 = null;
      target.toolbar_layout = null;
      target.item_detail_container = null;
      view2131231186.setOnClickListener(null);
      target.my_video = null;
      target.home_page_contianer = null;
      view2131231370.setOnClickListener(null);
      target.shenmiceshi = null;
    }
  }
}
