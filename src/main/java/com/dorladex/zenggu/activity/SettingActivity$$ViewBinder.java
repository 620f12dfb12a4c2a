/*
 * Binds SettingActivity's views for ButterKnife. bind looks up each required view by id in source
 * and casts it into the matching activity field. For the seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.OnClick. Each of those clickable views is kept
 * on an InnerUnbinder, whose unbind later clears the listeners and nulls the activity fields. bind
 * must run before unbind, and unbind may succeed only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass overriding that method can supply its
    // own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the layout has no view with this id, so a
    // renamed id breaks binding at once rather than later as a null field.
    view = finder.findRequiredView(source, R.id.edit_my_info, "field 'edit_my_info' and method 'OnClick'");
    target.edit_my_info = (LinearLayout) finder.castView(view, R.id.edit_my_info, "field 'edit_my_info'");
    // Kept so unbind can detach the click listener; the activity field alone would be nulled first
    // and lose the reference.
    unbinder.editMyInfoView = view;
    // The debouncing listener ignores a repeated click that arrives before the earlier one has
    // finished dispatching, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The switch is bound as a field only; it has no click handler, so it is not stored on the
    // unbinder.
    target.is_recoding = (SwitchButton) finder.castView(finder.findRequiredView(source, R.id.is_recoding, "field 'is_recoding'"), R.id.is_recoding, "field 'is_recoding'");
    view = finder.findRequiredView(source, R.id.about_us, "field 'about_us' and method 'OnClick'");
    target.about_us = (LinearLayout) finder.castView(view, R.id.about_us, "field 'about_us'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back, "field 'feed_back' and method 'OnClick'");
    target.feed_back = (LinearLayout) finder.castView(view, R.id.feed_back, "field 'feed_back'");
    unbinder.feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_app, "field 'shared_app' and method 'OnClick'");
    target.shared_app = (LinearLayout) finder.castView(view, R.id.shared_app, "field 'shared_app'");
    unbinder.sharedAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'OnClick'");
    target.login_out = (TextView) finder.castView(view, R.id.login_out, "field 'login_out'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_check, "field 'update_check' and method 'OnClick'");
    target.update_check = (LinearLayout) finder.castView(view, R.id.update_check, "field 'update_check'");
    unbinder.updateCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back has no field on the activity, only a click handler, so the view is reachable afterwards
    // only through unbinder.backView.
    view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and every view that received a listener, so the bindings can be undone once
   * without touching the layout again.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind sets it to null, and a null value makes a second
     * unbind throw.
     */
    private T target;
    View backView;
    View editMyInfoView;
    View aboutUsView;
    View feedBackView;
    View sharedAppView;
    View updateCheckView;
    View loginOutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind, or one after the target was cleared, throws instead of touching views
      // that may already be gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener set in bind and nulls each field bind assigned; is_recoding has no
     * listener to clear, and back has no field to null.
     */
    protected void unbind(T target) {
      editMyInfoView.setOnClickListener(null);
      target.edit_my_info = null;
      target.is_recoding = null;
      aboutUsView.setOnClickListener(null);
      target.about_us = null;
      feedBackView.setOnClickListener(null);
      target.feed_back = null;
      sharedAppView.setOnClickListener(null);
      target.shared_app = null;
      loginOutView.setOnClickListener(null);
      target.login_out = null;
      updateCheckView.setOnClickListener(null);
      target.update_check = null;
      backView.setOnClickListener(null);
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
