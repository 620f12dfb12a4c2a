/*
 * Butter Knife binder for JZCommunityVideoItemView: bind finds the required community_video and
 * community_layout views in the source, casts them to the player and LinearLayout types and
 * assigns them to video_item_jcv and community_layout. The returned unbinder keeps the target and
 * nulls both fields on its one allowed unbind call. A second call throws IllegalStateException.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoCommunityPlayerStandard;

import com.dorladex.zenggu.R;

public class JZCommunityVideoItemView$$ViewBinder<T extends JZCommunityVideoItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id community_video feeds the field video_item_jcv. The message strings name the field,
    // so a missing view reports which one failed.
    view = finder.findRequiredView(source, R.id.community_video, "field 'video_item_jcv'");
    target.video_item_jcv = finder.<JZVideoCommunityPlayerStandard>castView(view, R.id.community_video, "field 'video_item_jcv'");
    view = finder.findRequiredView(source, R.id.community_layout, "field 'community_layout'");
    target.community_layout = finder.<LinearLayout>castView(view, R.id.community_layout, "field 'community_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JZCommunityVideoItemView> implements Unbinder {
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

    protected void unbind(T target) {
      target.video_item_jcv = null;
      target.community_layout = null;
    }
  }
}
