package com.dorladex.zenggu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeNewFragment$$ViewBinder<T extends com.dorladex.zenggu.fragment.MeNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.user_head_icon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head_icon, "field 'user_head_icon'"), R.id.user_head_icon, "field 'user_head_icon'");
    target.user_nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_nickname, "field 'user_nickname'"), R.id.user_nickname, "field 'user_nickname'");
    target.user_age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    target.id_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_num, "field 'id_num'"), R.id.id_num, "field 'id_num'");
    target.sex_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'"), R.id.sex_image, "field 'sex_image'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_played, "field 'my_played' and method 'OnClick'");
    target.my_played = (LinearLayout) finder.castView(view, R.id.my_played, "field 'my_played'");
    unbinder.myPlayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_tiezi, "field 'my_tiezi' and method 'OnClick'");
    target.my_tiezi = (LinearLayout) finder.castView(view, R.id.my_tiezi, "field 'my_tiezi'");
    unbinder.myTieziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.call_back_me, "field 'call_back_me' and method 'OnClick'");
    target.call_back_me = (LinearLayout) finder.castView(view, R.id.call_back_me, "field 'call_back_me'");
    unbinder.callBackMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_good_friend, "field 'my_good_friend' and method 'OnClick'");
    target.my_good_friend = (LinearLayout) finder.castView(view, R.id.my_good_friend, "field 'my_good_friend'");
    unbinder.myGoodFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'OnClick'");
    target.setting = (LinearLayout) finder.castView(view, R.id.setting, "field 'setting'");
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_qq_zone, "field 'add_qq_zone' and method 'OnClick'");
    target.add_qq_zone = (LinearLayout) finder.castView(view, R.id.add_qq_zone, "field 'add_qq_zone'");
    unbinder.addQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.unread_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_count, "field 'unread_count'"), R.id.unread_count, "field 'unread_count'");
    target.user_vip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'"), R.id.user_vip, "field 'user_vip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.fragment.MeNewFragment> implements Unbinder {
    private T target;

    View myPlayedView;

    View myTieziView;

    View callBackMeView;

    View myGoodFriendView;

    View settingView;

    View addQqZoneView;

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
      target.user_head_icon = null;
      target.user_nickname = null;
      target.user_age = null;
      target.id_num = null;
      target.sex_image = null;
      myPlayedView.setOnClickListener(null);
      target.my_played = null;
      myTieziView.setOnClickListener(null);
      target.my_tiezi = null;
      callBackMeView.setOnClickListener(null);
      target.call_back_me = null;
      myGoodFriendView.setOnClickListener(null);
      target.my_good_friend = null;
      settingView.setOnClickListener(null);
      target.setting = null;
      addQqZoneView.setOnClickListener(null);
      target.add_qq_zone = null;
      target.unread_count = null;
      target.user_vip = null;
    }
  }
}
