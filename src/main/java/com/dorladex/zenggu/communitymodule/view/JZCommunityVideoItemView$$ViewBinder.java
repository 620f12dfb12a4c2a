/*
 * ButterKnife binder that fills the video item view's two fields from its inflated layout and
 * clears them again. bind looks up each required view by id, casts it to the field's type, and
 * returns an InnerUnbinder that holds the target. unbind nulls both fields and then its own target
 * reference.
 */
package com.dorladex.zenggu.communitymodule.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoCommunityPlayerStandard;

import com.dorladex.zenggu.R;

public class JZCommunityVideoItemView$$ViewBinder<T extends JZCommunityVideoItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.video_item_jcv = finder.castView((View) finder.findRequiredView(source, R.id.community_video, "field 'video_item_jcv'"), R.id.community_video, "field 'video_item_jcv'");
    target.community_layout = finder.castView((View) finder.findRequiredView(source, R.id.community_layout, "field 'community_layout'"), R.id.community_layout, "field 'community_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JZCommunityVideoItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.video_item_jcv = null;
      target.community_layout = null;
    }
  }
}
