/*
 * Looks up the fifteen views of a XiaoShuoAdapter.OneViewHolder row by id, stores each in the
 * holder's matching field, and returns an unbinder that later nulls all fifteen. Every row layout
 * given to the holder must contain every id, including the one-image, three-image, video and both
 * download-card views. Each lookup is required, so binding stops with an exception naming the
 * first field it can't fill. createUnbinder is protected, so a subclass can supply its own
 * unbinder.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class XiaoShuoAdapter$OneViewHolder$$ViewBinder<T extends XiaoShuoAdapter.OneViewHolder> implements ViewBinder<T> {
  /**
   * Each field is filled by finding its view under source and casting it to the field's declared
   * type. The quoted field name is used only in the error raised when the id is missing or the
   * cast fails. Field names need not match ids: one_images comes from one_images_layout, and
   * jzVideoItemView comes from jz_video_layout_f.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.one_images = finder.castView(finder.findRequiredView(source, R.id.one_images_layout, "field 'one_images'"), R.id.one_images_layout, "field 'one_images'");
    target.three_images = finder.castView(finder.findRequiredView(source, R.id.three_imgs_layout, "field 'three_images'"), R.id.three_imgs_layout, "field 'three_images'");
    target.news_title_one = finder.castView(finder.findRequiredView(source, R.id.news_title_one, "field 'news_title_one'"), R.id.news_title_one, "field 'news_title_one'");
    target.news_images = finder.castView(finder.findRequiredView(source, R.id.news_images, "field 'news_images'"), R.id.news_images, "field 'news_images'");
    target.news_type_one = finder.castView(finder.findRequiredView(source, R.id.news_type_one, "field 'news_type_one'"), R.id.news_type_one, "field 'news_type_one'");
    target.news_see_count_one = finder.castView(finder.findRequiredView(source, R.id.news_see_count_one, "field 'news_see_count_one'"), R.id.news_see_count_one, "field 'news_see_count_one'");
    target.news_title_two = finder.castView(finder.findRequiredView(source, R.id.news_title_two, "field 'news_title_two'"), R.id.news_title_two, "field 'news_title_two'");
    target.new_img1 = finder.castView(finder.findRequiredView(source, R.id.new_img1, "field 'new_img1'"), R.id.new_img1, "field 'new_img1'");
    target.new_img2 = finder.castView(finder.findRequiredView(source, R.id.new_img2, "field 'new_img2'"), R.id.new_img2, "field 'new_img2'");
    target.new_img3 = finder.castView(finder.findRequiredView(source, R.id.new_img3, "field 'new_img3'"), R.id.new_img3, "field 'new_img3'");
    target.news_type_two = finder.castView(finder.findRequiredView(source, R.id.news_type_two, "field 'news_type_two'"), R.id.news_type_two, "field 'news_type_two'");
    target.news_see_count_two = finder.castView(finder.findRequiredView(source, R.id.news_see_count_two, "field 'news_see_count_two'"), R.id.news_see_count_two, "field 'news_see_count_two'");
    target.downLoadCardThreeView = finder.castView(finder.findRequiredView(source, R.id.app_download_three, "field 'downLoadCardThreeView'"), R.id.app_download_three, "field 'downLoadCardThreeView'");
    target.jzVideoItemView = finder.castView(finder.findRequiredView(source, R.id.jz_video_layout_f, "field 'jzVideoItemView'"), R.id.jz_video_layout_f, "field 'jzVideoItemView'");
    target.downLoadCardOneView = finder.castView(finder.findRequiredView(source, R.id.download_one, "field 'downLoadCardOneView'"), R.id.download_one, "field 'downLoadCardOneView'");
    return unbinder;
  }

  /**
   * Called before any lookup, so the unbinder holds the target even though the fields are still
   * unset at that moment.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends XiaoShuoAdapter.OneViewHolder> implements Unbinder {
    /**
     * Set to null after the first unbind; unbind() checks it as a flag.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, so the holder's fields are cleared at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields in the same order as bind, releasing the row's views from the holder.
     */
    protected void unbind(T target) {
      target.one_images = null;
      target.three_images = null;
      target.news_title_one = null;
      target.news_images = null;
      target.news_type_one = null;
      target.news_see_count_one = null;
      target.news_title_two = null;
      target.new_img1 = null;
      target.new_img2 = null;
      target.new_img3 = null;
      target.news_type_two = null;
      target.news_see_count_two = null;
      target.downLoadCardThreeView = null;
      target.jzVideoItemView = null;
      target.downLoadCardOneView = null;
    }
  }
}
