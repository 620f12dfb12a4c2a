/*
 * Copies views found by id in a row's layout into the fields of a
 * SmallVideoAdapter.VideoViewHolder. It returns an unbinder that later sets those same fields back
 * to null. bind is called with the holder and its row view. Each lookup is required, so a layout
 * missing any of the eight ids stops binding with an exception that names the field.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SmallVideoAdapter$VideoViewHolder$$ViewBinder<T extends SmallVideoAdapter.VideoViewHolder> implements ViewBinder<T> {
  /**
   * Each field is filled by finding its view by id under source and casting it to the field's
   * declared type. The quoted text names the field in the error raised when the id is absent or
   * the cast fails.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.app_download_small = finder.castView(finder.findRequiredView(source, R.id.app_download_small, "field 'app_download_small'"), R.id.app_download_small, "field 'app_download_small'");
    target.jzVideoItemView = finder.castView(finder.findRequiredView(source, R.id.jz_video_layout, "field 'jzVideoItemView'"), R.id.jz_video_layout, "field 'jzVideoItemView'");
    target.app_yulantu = finder.castView(finder.findRequiredView(source, R.id.app_yulantu_ad, "field 'app_yulantu'"), R.id.app_yulantu_ad, "field 'app_yulantu'");
    target.yulan_layout_ad = finder.castView(finder.findRequiredView(source, R.id.yulan_layout_ad, "field 'yulan_layout_ad'"), R.id.yulan_layout_ad, "field 'yulan_layout_ad'");
    target.small_video_ad = finder.castView(finder.findRequiredView(source, R.id.small_video_ad, "field 'small_video_ad'"), R.id.small_video_ad, "field 'small_video_ad'");
    target.dowload_author = finder.castView(finder.findRequiredView(source, R.id.dowload_author_ad, "field 'dowload_author'"), R.id.dowload_author_ad, "field 'dowload_author'");
    target.download_see_count_one = finder.castView(finder.findRequiredView(source, R.id.download_see_count_one_ad, "field 'download_see_count_one'"), R.id.download_see_count_one_ad, "field 'download_see_count_one'");
    target.app_title = finder.castView(finder.findRequiredView(source, R.id.app_title_ad, "field 'app_title'"), R.id.app_title_ad, "field 'app_title'");
    return unbinder;
  }

  /**
   * Called before any field is assigned; the unbinder only keeps a reference to the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SmallVideoAdapter.VideoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of passing null to unbind(T), and clearing target afterwards
      // is what makes this a one-shot call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eight fields bind assigned, so the holder no longer keeps its row's views.
     */
    protected void unbind(T target) {
      target.app_download_small = null;
      target.jzVideoItemView = null;
      target.app_yulantu = null;
      target.yulan_layout_ad = null;
      target.small_video_ad = null;
      target.dowload_author = null;
      target.download_see_count_one = null;
      target.app_title = null;
    }
  }
}
