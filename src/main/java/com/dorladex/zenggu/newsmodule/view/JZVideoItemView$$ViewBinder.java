/*
 * Connects a JZVideoItemView's preview layout, author and count text, video player and player
 * container to its fields, and clears them again. bind finds each required view by id in source,
 * casts it and writes it into the target's package-level fields. No click listeners are set, so
 * the InnerUnbinder only has to null those fields. unbind may be called once; a second call throws
 * because the target reference has already been dropped.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.dorladex.zenggu.R;

public class JZVideoItemView$$ViewBinder<T extends JZVideoItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView and castView fail with a message naming the field when the id is absent or
    // the view has another type.
    target.yulan_layout = finder.castView((View) finder.findRequiredView(source, R.id.yulan_layout, "field 'yulan_layout'"), R.id.yulan_layout, "field 'yulan_layout'");
    target.girls_author = finder.castView((View) finder.findRequiredView(source, R.id.girls_author, "field 'girls_author'"), R.id.girls_author, "field 'girls_author'");
    target.girls_see_count_one = finder.castView((View) finder.findRequiredView(source, R.id.girls_see_count_one, "field 'girls_see_count_one'"), R.id.girls_see_count_one, "field 'girls_see_count_one'");
    target.video_item_jcv = finder.castView((View) finder.findRequiredView(source, R.id.video_item_jcv, "field 'video_item_jcv'"), R.id.video_item_jcv, "field 'video_item_jcv'");
    target.jz_video_layout = finder.castView((View) finder.findRequiredView(source, R.id.jz_video_layout, "field 'jz_video_layout'"), R.id.jz_video_layout, "field 'jz_video_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JZVideoItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * unbind() calls this before dropping the target; a subclass unbinder can override it to clear
     * more fields.
     */
    protected void unbind(T target) {
      target.yulan_layout = null;
      target.girls_author = null;
      target.girls_see_count_one = null;
      target.video_item_jcv = null;
      target.jz_video_layout = null;
    }
  }
}
