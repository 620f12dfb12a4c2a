/*
 * Wires the post-details screen's views into a PostDetailsActivity. bind looks up each id in the
 * given source through the Finder and stores the cast view in the activity's matching field. For
 * six clickable ids it also installs a debouncing listener that forwards to the activity's single
 * OnClick method. It returns an InnerUnbinder that remembers those six views, so unbind can later
 * remove their listeners and null every field that bind set. bind must come before unbind, and
 * unbind may run only once for each bind.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.communitymodule.view.NoScrollListView;
import com.dorladex.zenggu.custormview.SmartScrollView;
import com.dorladex.zenggu.custormview.richeditor.RichTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by PostDetailsActivity so that the fields and OnClick reached through target
 * resolve at compile time; the binder itself keeps no state between calls.
 */
public class PostDetailsActivity$$ViewBinder<T extends PostDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and
    // castView fails on a wrong view type; the description string only feeds their error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, which passes the
    // clicked view on so that OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression and need no entry in the
    // unbinder, since only listeners have to be removed later.
    target.user_headm = finder.castView(finder.findRequiredView(source, R.id.user_headm, "field 'user_headm'"), R.id.user_headm, "field 'user_headm'");
    target.usernamem = finder.castView(finder.findRequiredView(source, R.id.usernamem, "field 'usernamem'"), R.id.usernamem, "field 'usernamem'");
    target.sex_image = finder.castView(finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'"), R.id.sex_image, "field 'sex_image'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send_comment' and method 'OnClick'");
    target.send_comment = finder.castView(view, R.id.send_comment, "field 'send_comment'");
    unbinder.sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianzan, "field 'dianzan' and method 'OnClick'");
    target.dianzan = finder.castView(view, R.id.dianzan, "field 'dianzan'");
    unbinder.dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_this, "field 'shared_this' and method 'OnClick'");
    target.shared_this = finder.castView(view, R.id.shared_this, "field 'shared_this'");
    unbinder.sharedThisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.user_age = finder.castView(finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.title_post = finder.castView(finder.findRequiredView(source, R.id.title_post, "field 'title_post'"), R.id.title_post, "field 'title_post'");
    target.see_count = finder.castView(finder.findRequiredView(source, R.id.see_count, "field 'see_count'"), R.id.see_count, "field 'see_count'");
    target.send_time = finder.castView(finder.findRequiredView(source, R.id.send_time, "field 'send_time'"), R.id.send_time, "field 'send_time'");
    target.pinglun_layout = finder.castView(finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglun_layout'"), R.id.pinglun_layout, "field 'pinglun_layout'");
    target.dianzan_recycler = finder.castView(finder.findRequiredView(source, R.id.dianzan_recycler, "field 'dianzan_recycler'"), R.id.dianzan_recycler, "field 'dianzan_recycler'");
    target.comment_list_view = finder.castView(finder.findRequiredView(source, R.id.comment_list_view, "field 'comment_list_view'"), R.id.comment_list_view, "field 'comment_list_view'");
    target.post_content = finder.castView(finder.findRequiredView(source, R.id.post_content, "field 'post_content'"), R.id.post_content, "field 'post_content'");
    target.comment_content = finder.castView(finder.findRequiredView(source, R.id.comment_content, "field 'comment_content'"), R.id.comment_content, "field 'comment_content'");
    target.post_scrollview = finder.castView(finder.findRequiredView(source, R.id.post_scrollview, "field 'post_scrollview'"), R.id.post_scrollview, "field 'post_scrollview'");
    target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    // cat_dianzan_person and cat_user_info carry only a click handler, so no target field is
    // assigned; the view is kept just so its listener can be cleared in unbind.
    view = finder.findRequiredView(source, R.id.cat_dianzan_person, "method 'OnClick'");
    unbinder.catDianzanPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cat_user_info, "method 'OnClick'");
    unbinder.catUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clicked views between bind and unbind; a null target doubles as
   * the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends PostDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    View sendCommentView;

    View dianzanView;

    View sharedThisView;

    View catDianzanPersonView;

    View catUserInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views from the finished binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the protected unbind makes any later unbind call hit the check
      // above.
      target = null;
    }

    /**
     * Removing each listener drops the anonymous DebouncingOnClickListener that captures target,
     * so the views stop reaching the activity; fields are nulled in the same order that bind set
     * them.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.user_headm = null;
      target.usernamem = null;
      target.sex_image = null;
      sendCommentView.setOnClickListener(null);
      target.send_comment = null;
      dianzanView.setOnClickListener(null);
      target.dianzan = null;
      sharedThisView.setOnClickListener(null);
      target.shared_this = null;
      target.user_age = null;
      target.title_post = null;
      target.see_count = null;
      target.send_time = null;
      target.pinglun_layout = null;
      target.dianzan_recycler = null;
      target.comment_list_view = null;
      target.post_content = null;
      target.comment_content = null;
      target.post_scrollview = null;
      target.loading = null;
      catDianzanPersonView.setOnClickListener(null);
      catUserInfoView.setOnClickListener(null);
    }
  }
}
