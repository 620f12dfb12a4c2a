/*
 * Wires the view fields of a MyPublicMovementAdapter row holder to the views in its layout, and
 * later clears them again. bind looks up each required id through the given Finder, casts it to
 * the field's declared type and stores it on the target. It then returns the Unbinder that
 * createUnbinder built first. That Unbinder holds the same target and, on unbind, nulls every
 * field that bind set, so the two field lists must change together when a view is added or
 * removed. unbind works once; a second call throws.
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
 * The generic bound lets one binder serve subclasses of the row holder, because bind only touches
 * fields declared on MyMovementAdapterViewHolder.
 */
public class MyPublicMovementAdapter$MyMovementAdapterViewHolder$$ViewBinder<T extends MyPublicMovementAdapter.MyMovementAdapterViewHolder> implements ViewBinder<T> {
  /**
   * source is the row's root view handed to the Finder. Each lookup passes a description string
   * that the Finder uses in its error when the id is missing from the layout, so a missing view
   * fails during bind rather than later as a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every lookup below has
    // succeeded.
    Unbinder unbinder = createUnbinder(target);
    target.dynamic_img_content = finder.castView(finder.<View>findRequiredView(source, R.id.dynamic_img_contentm, "field 'dynamic_img_content'"), R.id.dynamic_img_contentm, "field 'dynamic_img_content'");
    target.jzcommunity_video_view = finder.castView(finder.<View>findRequiredView(source, R.id.jzcommunity_video_viewm, "field 'jzcommunity_video_view'"), R.id.jzcommunity_video_viewm, "field 'jzcommunity_video_view'");
    target.dynamic_layout = finder.castView(finder.<View>findRequiredView(source, R.id.dynamic_layoutm, "field 'dynamic_layout'"), R.id.dynamic_layoutm, "field 'dynamic_layout'");
    target.dianzan_layout = finder.castView(finder.<View>findRequiredView(source, R.id.dianzan_layoutm, "field 'dianzan_layout'"), R.id.dianzan_layoutm, "field 'dianzan_layout'");
    target.pinglun_layout = finder.castView(finder.<View>findRequiredView(source, R.id.pinglun_layoutm, "field 'pinglun_layout'"), R.id.pinglun_layoutm, "field 'pinglun_layout'");
    target.pinglun_list_view = finder.castView(finder.<View>findRequiredView(source, R.id.pinglun_list_viewm, "field 'pinglun_list_view'"), R.id.pinglun_list_viewm, "field 'pinglun_list_view'");
    target.dianzan_gird_view = finder.castView(finder.<View>findRequiredView(source, R.id.dianzan_gird_viewm, "field 'dianzan_gird_view'"), R.id.dianzan_gird_viewm, "field 'dianzan_gird_view'");
    target.dianzan_layout_user = finder.castView(finder.<View>findRequiredView(source, R.id.dianzan_layout_userm, "field 'dianzan_layout_user'"), R.id.dianzan_layout_userm, "field 'dianzan_layout_user'");
    target.pinglun_parent_layout = finder.castView(finder.<View>findRequiredView(source, R.id.pinglun_parent_layoutm, "field 'pinglun_parent_layout'"), R.id.pinglun_parent_layoutm, "field 'pinglun_parent_layout'");
    target.diancan_count2 = finder.castView(finder.<View>findRequiredView(source, R.id.diancan_countm, "field 'diancan_count2'"), R.id.diancan_countm, "field 'diancan_count2'");
    target.dianzan_img = finder.castView(finder.<View>findRequiredView(source, R.id.dianzan_imgm, "field 'dianzan_img'"), R.id.dianzan_imgm, "field 'dianzan_img'");
    target.pinglun_count = finder.castView(finder.<View>findRequiredView(source, R.id.pinglun_countm, "field 'pinglun_count'"), R.id.pinglun_countm, "field 'pinglun_count'");
    target.comment_text = finder.castView(finder.<View>findRequiredView(source, R.id.comment_textm, "field 'comment_text'"), R.id.comment_textm, "field 'comment_text'");
    // The divider is kept as a plain View, so this lookup needs no cast step.
    target.fengexian = finder.findRequiredView(source, R.id.fengexianm, "field 'fengexian'");
    target.user_head = finder.castView(finder.<View>findRequiredView(source, R.id.user_headm, "field 'user_head'"), R.id.user_headm, "field 'user_head'");
    target.username = finder.castView(finder.<View>findRequiredView(source, R.id.usernamem, "field 'username'"), R.id.usernamem, "field 'username'");
    target.creat_time = finder.castView(finder.<View>findRequiredView(source, R.id.creat_timem, "field 'creat_time'"), R.id.creat_timem, "field 'creat_time'");
    target.biaoqian_layout = finder.castView(finder.<View>findRequiredView(source, R.id.biaoqian_layoutm, "field 'biaoqian_layout'"), R.id.biaoqian_layoutm, "field 'biaoqian_layout'");
    target.pinglun_and_dianzan_show_layout = finder.castView(finder.<View>findRequiredView(source, R.id.pinglun_and_dianzan_show_layoutm, "field 'pinglun_and_dianzan_show_layout'"), R.id.pinglun_and_dianzan_show_layoutm, "field 'pinglun_and_dianzan_show_layout'");
    target.sanjiao_jiantou = finder.castView(finder.<View>findRequiredView(source, R.id.sanjiao_jiantoum, "field 'sanjiao_jiantou'"), R.id.sanjiao_jiantoum, "field 'sanjiao_jiantou'");
    target.delete_my_comment = finder.castView(finder.<View>findRequiredView(source, R.id.delete_my_commentm, "field 'delete_my_comment'"), R.id.delete_my_commentm, "field 'delete_my_comment'");
    return unbinder;
  }

  /**
   * Kept as a separate overridable step so a subclass can supply its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyPublicMovementAdapter.MyMovementAdapterViewHolder> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guarding on the stored target makes unbind one-shot: a second call throws
      // IllegalStateException instead of nulling the fields of a holder that may have been bound
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the guard above.
      target = null;
    }


      /**
       * Nulls exactly the fields assigned in bind, which releases the row's views; any field added
       * to bind must also be cleared here.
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
          target.sanjiao_jiantou = null;
          target.delete_my_comment = null;
      }
  }
}
