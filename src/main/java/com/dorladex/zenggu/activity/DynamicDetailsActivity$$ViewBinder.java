/*
 * Looks up each view that DynamicDetailsActivity declares by its resource id, stores it in the
 * matching target field and returns an unbinder that later clears those fields. Every lookup is
 * required, so a layout missing an id, or holding a view of another type, makes bind throw before
 * it returns. Four views (back, dianzan_layout, pinglun_layout and user_head) also get a click
 * listener that calls target.onClick. The unbinder keeps those four views so unbind can detach
 * their listeners.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.view.JZCommunityVideoItemView;
import com.dorladex.zenggu.communitymodule.view.NoScrollGridView;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by DynamicDetailsActivity so bind can write that activity's package-private view
 * fields directly from this same package.
 */
public class DynamicDetailsActivity$$ViewBinder<T extends DynamicDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first because the clickable views are stored into it as bind goes;
    // createUnbinder is a protected hook a subclass can override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable view, so each one is saved into the unbinder before the next
    // findRequiredView overwrites this variable.
    View view;
    // The description text appears in the exception the finder throws when the id is absent,
    // naming both the field and the click method that depend on it.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are not kept in the unbinder; unbinding only nulls their
    // fields.
    target.dynamic_img_content = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_img_content, "field 'dynamic_img_content'"), R.id.dynamic_img_content, "field 'dynamic_img_content'");
    target.jzcommunity_video_view = (JZCommunityVideoItemView) finder.castView((View) finder.findRequiredView(source, R.id.jzcommunity_video_view, "field 'jzcommunity_video_view'"), R.id.jzcommunity_video_view, "field 'jzcommunity_video_view'");
    view = (View) finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzan_layout' and method 'onClick'");
    target.dianzan_layout = (LinearLayout) finder.castView(view, R.id.dianzan_layout, "field 'dianzan_layout'");
    unbinder.dianzanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglun_layout' and method 'onClick'");
    target.pinglun_layout = (LinearLayout) finder.castView(view, R.id.pinglun_layout, "field 'pinglun_layout'");
    unbinder.pinglunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pinglun_list_view = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_list_view, "field 'pinglun_list_view'"), R.id.pinglun_list_view, "field 'pinglun_list_view'");
    target.dianzan_gird_view = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_gird_view, "field 'dianzan_gird_view'"), R.id.dianzan_gird_view, "field 'dianzan_gird_view'");
    target.dianzan_layout_user = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_layout_user, "field 'dianzan_layout_user'"), R.id.dianzan_layout_user, "field 'dianzan_layout_user'");
    target.pinglun_parent_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_parent_layout, "field 'pinglun_parent_layout'"), R.id.pinglun_parent_layout, "field 'pinglun_parent_layout'");
    // The field is diancan_count2 but the id is diancan_count; the description text uses the field
    // name, so an error message shows diancan_count2.
    target.diancan_count2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.diancan_count, "field 'diancan_count2'"), R.id.diancan_count, "field 'diancan_count2'");
    target.dianzan_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dianzan_img, "field 'dianzan_img'"), R.id.dianzan_img, "field 'dianzan_img'");
    target.pinglun_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinglun_count, "field 'pinglun_count'"), R.id.pinglun_count, "field 'pinglun_count'");
    target.comment_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_text, "field 'comment_text'"), R.id.comment_text, "field 'comment_text'");
    // fengexian is declared as a plain View, so no castView step is needed.
    target.fengexian = (View) finder.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    view = (View) finder.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'onClick'");
    target.user_head = (CircleImageView) finder.castView(view, R.id.user_head, "field 'user_head'");
    unbinder.userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.username = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.creat_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.creat_time, "field 'creat_time'"), R.id.creat_time, "field 'creat_time'");
    target.biaoqian_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.biaoqian_layout, "field 'biaoqian_layout'"), R.id.biaoqian_layout, "field 'biaoqian_layout'");
    target.dynamic_container = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.dynamic_container, "field 'dynamic_container'"), R.id.dynamic_container, "field 'dynamic_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that got listeners. After the first unbind the target
   * reference is null, which marks this unbinder as used.
   */
  protected static class InnerUnbinder<T extends DynamicDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the listener set on the back view; the same holds for the
     * next three fields.
     */
    View backView;

    View dianzanLayoutView;

    View pinglunLayoutView;

    View userHeadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because the first call nulled target;
     * unbind(target) runs before the null assignment, so an override always receives the live
     * activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four click listeners and nulls every bound field in the order bind set them;
     * the views stay in the layout, only the activity's references to them are dropped.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.dynamic_img_content = null;
      target.jzcommunity_video_view = null;
      dianzanLayoutView.setOnClickListener(null);
      target.dianzan_layout = null;
      pinglunLayoutView.setOnClickListener(null);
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
      userHeadView.setOnClickListener(null);
      target.user_head = null;
      target.username = null;
      target.creat_time = null;
      target.biaoqian_layout = null;
      target.dynamic_container = null;
    }
  }
}
