/*
 * Connects a MeFragment to its inflated layout. bind looks up each view by its R.id in source,
 * casts it to the field's type and stores it on the target. For ten clickable views it also
 * attaches a debouncing listener that forwards the click to the fragment's OnClick. Those ten
 * views are kept in an InnerUnbinder, which bind returns. Calling its unbind later removes the
 * listeners and nulls the fragment's view fields, and it may be called only once.
 */
package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the same binder serve MeFragment or any subclass of it, since bind only touches fields
 * and the method declared on MeFragment.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found; every later unbinder assignment relies on createUnbinder returning a non-null object.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Shared by every clickable view: it holds the view between the lookup, the field cast, the
    // unbinder record and the listener setup.
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not an ImageView; the quoted text names the field in that error message.
    target.user_head_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head_bg, "field 'user_head_bg'"), R.id.user_head_bg, "field 'user_head_bg'");
    // The layout id already_logins is bound to the field already_login, so a rename on either side
    // must keep this pairing.
    target.already_login = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.already_logins, "field 'already_login'"), R.id.already_logins, "field 'already_login'");
    target.nologin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.nologin, "field 'nologin'"), R.id.nologin, "field 'nologin'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = (View) finder.findRequiredView(source, R.id.add_qun, "field 'add_qun' and method 'OnClick'");
    target.add_qun = (RelativeLayout) finder.castView(view, R.id.add_qun, "field 'add_qun'");
    // Recorded so unbind can still reach the view and clear its listener after the fragment's
    // field has been nulled.
    unbinder.addQunView = view;
    // The debouncing listener lets through only the first of several rapid clicks. Each click that
    // passes goes to the shared OnClick, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_and_dianzan, "field 'comment_and_dianzan' and method 'OnClick'");
    target.comment_and_dianzan = (RelativeLayout) finder.castView(view, R.id.comment_and_dianzan, "field 'comment_and_dianzan'");
    unbinder.commentAndDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_friends, "field 'my_friends' and method 'OnClick'");
    target.my_friends = (RelativeLayout) finder.castView(view, R.id.my_friends, "field 'my_friends'");
    unbinder.myFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_post, "field 'my_post' and method 'OnClick'");
    target.my_post = (RelativeLayout) finder.castView(view, R.id.my_post, "field 'my_post'");
    unbinder.myPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon' and method 'OnClick'");
    target.user_head_icon = (CircleImageView) finder.castView(view, R.id.user_head_icon, "field 'user_head_icon'");
    unbinder.userHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.user_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_id, "field 'user_id'"), R.id.user_id, "field 'user_id'");
    target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.user_age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.user_sex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_sex, "field 'user_sex'"), R.id.user_sex, "field 'user_sex'");
    view = (View) finder.findRequiredView(source, R.id.user_info_view, "field 'user_info_view' and method 'OnClick'");
    target.user_info_view = (RelativeLayout) finder.castView(view, R.id.user_info_view, "field 'user_info_view'");
    unbinder.userInfoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.unread_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_count, "field 'unread_count'"), R.id.unread_count, "field 'unread_count'");
    view = (View) finder.findRequiredView(source, R.id.record_my_video, "field 'record_my_video' and method 'OnClick'");
    target.record_my_video = (RelativeLayout) finder.castView(view, R.id.record_my_video, "field 'record_my_video'");
    unbinder.recordMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.user_vip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'"), R.id.user_vip, "field 'user_vip'");
    view = (View) finder.findRequiredView(source, R.id.yaoqing_vip, "field 'yaoqing_vip' and method 'OnClick'");
    target.yaoqing_vip = (RelativeLayout) finder.castView(view, R.id.yaoqing_vip, "field 'yaoqing_vip'");
    unbinder.yaoqingVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // now_login has no field in MeFragment, only a click handler, so the view is kept only on the
    // unbinder.
    view = (View) finder.findRequiredView(source, R.id.now_login, "method 'OnClick'");
    unbinder.nowLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Like now_login, go_setting is bound only for clicks.
    view = (View) finder.findRequiredView(source, R.id.go_setting, "method 'OnClick'");
    unbinder.goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The caller holds this unbinder and calls unbind once the views are gone.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return a subclass of InnerUnbinder that does extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener, which is everything needed to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    /**
     * Non-null until the first unbind completes; null afterwards marks the bindings as cleared.
     */
    private T target;

    View addQunView;

    View commentAndDianzanView;

    View myFriendsView;

    View myPostView;

    View userHeadIconView;

    View userInfoViewView;

    View recordMyVideoView;

    View yaoqingVipView;

    View nowLoginView;

    View goSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so an exception there leaves target set.
      target = null;
    }

    /**
     * Nulls each field that bind assigned and removes each listener that bind set, in bind's
     * order. An override should call super to keep this cleanup.
     */
    protected void unbind(T target) {
      target.user_head_bg = null;
      target.already_login = null;
      target.nologin = null;
      addQunView.setOnClickListener(null);
      target.add_qun = null;
      commentAndDianzanView.setOnClickListener(null);
      target.comment_and_dianzan = null;
      myFriendsView.setOnClickListener(null);
      target.my_friends = null;
      myPostView.setOnClickListener(null);
      target.my_post = null;
      userHeadIconView.setOnClickListener(null);
      target.user_head_icon = null;
      target.user_id = null;
      target.user_name = null;
      target.user_age = null;
      target.user_sex = null;
      userInfoViewView.setOnClickListener(null);
      target.user_info_view = null;
      target.unread_count = null;
      recordMyVideoView.setOnClickListener(null);
      target.record_my_video = null;
      target.user_vip = null;
      yaoqingVipView.setOnClickListener(null);
      target.yaoqing_vip = null;
      // now_login and go_setting have only a listener to remove, with no field to clear.
      nowLoginView.setOnClickListener(null);
      goSettingView.setOnClickListener(null);
    }
  }
}
