/*
 * Looks up the fifteen views of the mixed news holder by resource id in the given source, casts
 * each to its field's type and stores it on the holder, then returns an unbinder that nulls those
 * fields. The fields cover a one-image row, a three-image row, two download cards and a video
 * item, all in one item layout. Every id must therefore exist, even though convert shows only one
 * of these groups per row.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.newsmodule.view.DownLoadCardOneView;
import com.dorladex.zenggu.newsmodule.view.DownLoadCardThreeView;
import com.dorladex.zenggu.newsmodule.view.JZVideoItemView;

public class NewsAdapter$OneViewHolder$$ViewBinder<T extends NewsAdapter.OneViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing. Binding
    // then stops at the first absent view, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.one_images_layout, "field 'one_images'");
    // castView casts the found view to the field's declared type, here a LinearLayout. A layout
    // that uses another view class at this id fails here, with the quoted field name in the error.
    target.one_images = finder.castView(view, R.id.one_images_layout, "field 'one_images'");
    view = finder.findRequiredView(source, R.id.three_imgs_layout, "field 'three_images'");
    target.three_images = finder.castView(view, R.id.three_imgs_layout, "field 'three_images'");
    view = finder.findRequiredView(source, R.id.news_title_one, "field 'news_title_one'");
    target.news_title_one = finder.castView(view, R.id.news_title_one, "field 'news_title_one'");
    view = finder.findRequiredView(source, R.id.news_images, "field 'news_images'");
    target.news_images = finder.castView(view, R.id.news_images, "field 'news_images'");
    view = finder.findRequiredView(source, R.id.news_type_one, "field 'news_type_one'");
    target.news_type_one = finder.castView(view, R.id.news_type_one, "field 'news_type_one'");
    view = finder.findRequiredView(source, R.id.news_see_count_one, "field 'news_see_count_one'");
    target.news_see_count_one = finder.castView(view, R.id.news_see_count_one, "field 'news_see_count_one'");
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
    // The two download cards and the video item are custom view classes. Their ids must point to
    // those exact classes in the item layout for the casts to succeed.
    view = finder.findRequiredView(source, R.id.app_download_three, "field 'downLoadCardThreeView'");
    target.downLoadCardThreeView = finder.castView(view, R.id.app_download_three, "field 'downLoadCardThreeView'");
    view = finder.findRequiredView(source, R.id.jz_video_layout_f, "field 'jzVideoItemView'");
    target.jzVideoItemView = finder.castView(view, R.id.jz_video_layout_f, "field 'jzVideoItemView'");
    view = finder.findRequiredView(source, R.id.download_one, "field 'downLoadCardOneView'");
    target.downLoadCardOneView = finder.castView(view, R.id.download_one, "field 'downLoadCardOneView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsAdapter.OneViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target marks an unbinder that has already run, so a second unbind throws instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing the item's views. A field
     * added to bind must also be cleared here.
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
