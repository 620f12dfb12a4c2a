/*
 * Binds the three views of an OperateActivityBlockView to its fields and returns an unbinder that
 * clears them again. Each id is looked up in source with findRequiredView, which fails when an id
 * is absent, so the layout must contain all three. The returned unbinder holds the target until
 * unbind is called.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoCommunityPlayerStandard;

import com.dorladex.zenggu.R;

public class OperateActivityBlockView$$ViewBinder<T extends OperateActivityBlockView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.guanggao_img_container = finder.castView(finder.findRequiredView(source, R.id.guanggao_img_container, "field 'guanggao_img_container'"), R.id.guanggao_img_container, "field 'guanggao_img_container'");
    target.video_container = finder.castView(finder.findRequiredView(source, R.id.video_container, "field 'video_container'"), R.id.video_container, "field 'video_container'");
    target.ad_title = finder.castView(finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'"), R.id.ad_title, "field 'ad_title'");
    return unbinder;
  }

  /**
   * Because this method is protected, a subclass can override it to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OperateActivityBlockView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields drops the target's references to the views; the views themselves are
      // left as they are.
      target.guanggao_img_container = null;
      target.video_container = null;
      target.ad_title = null;
    }
  }
}
