/*
 * Connects the view holder of CommunityAdapter to its layout. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the holder. It then returns an unbinder
 * that holds the same holder. That unbinder's unbind sets all of those fields back to null, and it
 * can do so only once. Any field added to the holder needs a line both in bind and in the
 * unbinder's unbind.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.communitymodule.view.NoScrollGridView;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Works for CommunityAdapterViewHolder or any subclass of it, so a subclass holder is filled
 * through the same field names.
 */
public class CommunityAdapter$CommunityAdapterViewHolder$$ViewBinder<T extends CommunityAdapter.CommunityAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is made through the overridable createUnbinder, so a subclass can return its
    // own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, with an error naming the field in the quoted text, when the id is
    // absent from the source. castView then checks that the found view is of the field's type.
    target.dynamic_img_content = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_img_content, "field 'dynamic_img_content'"), R.id.dynamic_img_content, "field 'dynamic_img_content'");
    target.jzcommunity_video_view = (JZCommunityVideoItemView) finder.castView((View) finder.findRequiredView(source, R.id.jzcommunity_video_view, "field 'jzcommunity_video_view'"), R.id.jzcommunity_video_view, "field 'jzcommunity_video_view'");
    target.dynamic_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_layout, "field 'dynamic_layout'"), R.id.dynamic_layout, "field 'dynamic_layout'");
    target.dianzan_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzan_layout'"), R.id.dianzan_layout, "field 'dianzan_layout'");
    target.pinglun_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglun_layout'"), R.id.pinglun_layout, "field 'pinglun_layout'");
    target.pinglun_list_view = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_list_view, "field 'pinglun_list_view'"), R.id.pinglun_list_view, "field 'pinglun_list_view'");
    target.dianzan_gird_view = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_gird_view, "field 'dianzan_gird_view'"), R.id.dianzan_gird_view, "field 'dianzan_gird_view'");
    target.dianzan_layout_user = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_layout_user, "field 'dianzan_layout_user'"), R.id.dianzan_layout_user, "field 'dianzan_layout_user'");
    target.pinglun_parent_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_parent_layout, "field 'pinglun_parent_layout'"), R.id.pinglun_parent_layout, "field 'pinglun_parent_layout'");
    // The field name and the id differ here: the holder's diancan_count2 is bound to
    // R.id.diancan_count. The quoted text names the field, so an error points at the holder.
    target.diancan_count2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.diancan_count, "field 'diancan_count2'"), R.id.diancan_count, "field 'diancan_count2'");
    target.dianzan_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_img, "field 'dianzan_img'"), R.id.dianzan_img, "field 'dianzan_img'");
    target.pinglun_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_count, "field 'pinglun_count'"), R.id.pinglun_count, "field 'pinglun_count'");
    target.comment_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_text, "field 'comment_text'"), R.id.comment_text, "field 'comment_text'");
    // Has no castView step because the field is declared as a plain View.
    target.fengexian = (View) finder.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.user_head = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.username = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.creat_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.creat_time, "field 'creat_time'"), R.id.creat_time, "field 'creat_time'");
    target.biaoqian_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.biaoqian_layout, "field 'biaoqian_layout'"), R.id.biaoqian_layout, "field 'biaoqian_layout'");
    target.pinglun_and_dianzan_show_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_and_dianzan_show_layout, "field 'pinglun_and_dianzan_show_layout'"), R.id.pinglun_and_dianzan_show_layout, "field 'pinglun_and_dianzan_show_layout'");
    // The caller has to keep this unbinder, since it is the only object that can later clear the
    // holder's fields.
    return unbinder;
  }

  /**
   * Gives one InnerUnbinder for the given holder; override it to change what unbinding clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the holder until unbind runs, then drops it so the holder is no longer reachable through
   * this object.
   */
  protected static class InnerUnbinder<T extends CommunityAdapter.CommunityAdapterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null on the first unbind, so a second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same set of fields that bind assigns. A field left out here keeps its view
     * reachable after unbinding.
     */
    protected void unbind(T target) {
      target.dynamic_img_content = null;
      target.jzcommunity_video_view = null;
      target.dynamic_layout = null;
      target.dianzan_layout = null;
      target.pinglun_layout = null;
      target.pinglun_list_view = null;
      target.dianzan_gird_view = null;
      target.dianzan_layout_user = null;
      target.pinglun_parent_layout = null;
      target.diancan_count2 = null;
      target.dianzan_img = null;
      target.pinglun_count = null;
      target.comment_text = null;
      target.fengexian = null;
      target.user_head = null;
      target.username = null;
      target.creat_time = null;
      target.biaoqian_layout = null;
      target.pinglun_and_dianzan_show_layout = null;
    }
  }
}
