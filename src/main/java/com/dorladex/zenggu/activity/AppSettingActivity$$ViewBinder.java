/*
 * Connects the settings screen's layout to AppSettingActivity: bind looks up each required view by
 * id, stores the typed ones in the activity's fields and attaches a click listener that forwards
 * to the activity's single OnClick handler. The views that carry listeners are also kept in an
 * InnerUnbinder, which bind returns. Calling unbind on that object once clears the activity fields
 * and removes the listeners, and a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;

/**
 * 设置页面
 */

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> implements ViewBinder<T> {
  /**
   * findRequiredView puts the quoted description in the error it raises when the id is absent from
   * the layout, so a renamed id fails at bind time rather than showing up later as a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.app_version = (TextView) finder.castView(finder.findRequiredView(source, R.id.app_version, "field 'app_version'"), R.id.app_version, "field 'app_version'");
    // reset_pwd is both a field and a click target, so one lookup feeds both the cast and the
    // listener; the view is also saved in the unbinder so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.reset_pwd, "field 'reset_pwd' and method 'OnClick'");
    target.reset_pwd = (RelativeLayout) finder.castView(view, R.id.reset_pwd, "field 'reset_pwd'");
    unbinder.resetPwd = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap runs OnClick once; the activity tells the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.fire_keep = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.fire_keep, "field 'fire_keep'"), R.id.fire_keep, "field 'fire_keep'");
    target.msg_zhendong = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.msg_zhendong, "field 'msg_zhendong'"), R.id.msg_zhendong, "field 'msg_zhendong'");
    target.effect_sound = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.effect_sound, "field 'effect_sound'"), R.id.effect_sound, "field 'effect_sound'");
    // back_close and the five views after it have no activity field; only the unbinder keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "method 'OnClick'");
    unbinder.aboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_feedback, "method 'OnClick'");
    unbinder.userFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_shared, "method 'OnClick'");
    unbinder.userShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update, "method 'OnClick'");
    unbinder.checkUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login, "method 'OnClick'");
    unbinder.exitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass of this binder can return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every clicked view so the listeners can still be removed after the
   * target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends AppSettingActivity> implements Unbinder {
    private T target;

    View resetPwd;

    View backClose;

    View aboutUs;

    View userFeedback;

    View userShared;

    View checkUpdate;

    View exitLogin;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field that bind assigned is nulled here and each of the seven stored views loses its
     * listener; a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.app_version = null;
      resetPwd.setOnClickListener(null);
      target.reset_pwd = null;
      target.fire_keep = null;
      target.msg_zhendong = null;
      target.effect_sound = null;
      backClose.setOnClickListener(null);
      aboutUs.setOnClickListener(null);
      userFeedback.setOnClickListener(null);
      userShared.setOnClickListener(null);
      checkUpdate.setOnClickListener(null);
      exitLogin.setOnClickListener(null);
    }
  }
}
