/*
 * Binds the reset-password screen's views into the activity's fields and sends clicks on three of
 * them to the activity's OnClick method. bind looks up each required view by id through the Finder
 * and casts it into the matching target field. For each clickable view it also stores the View on
 * the InnerUnbinder before attaching a debouncing listener. The returned unbinder holds the target
 * until unbind is called, which nulls the fields and detaches the listeners; a second unbind
 * throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ResetPassWordActivity$$ViewBinder<T extends ResetPassWordActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is found; createUnbinder is
    // protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.current_pwd, "field 'current_pwd'");
    target.current_pwd = finder.castView(view, R.id.current_pwd, "field 'current_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd1, "field 'new_pwd1'");
    target.new_pwd1 = finder.castView(view, R.id.new_pwd1, "field 'new_pwd1'");
    view = finder.findRequiredView(source, R.id.new_pwd2, "field 'new_pwd2'");
    target.new_pwd2 = finder.castView(view, R.id.new_pwd2, "field 'new_pwd2'");
    view = finder.findRequiredView(source, R.id.et_current_pass, "field 'et_current_pass'");
    target.et_current_pass = finder.castView(view, R.id.et_current_pass, "field 'et_current_pass'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.et_new_confirm_pwd, "field 'et_new_confirm_pwd'");
    target.et_new_confirm_pwd = finder.castView(view, R.id.et_new_confirm_pwd, "field 'et_new_confirm_pwd'");
    // next is both a bound field and a click target, so its View is kept on the unbinder for
    // clearing its listener later.
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    unbinder.nextView = view;
    // The debouncing listener ignores further clicks until the next frame, so a rapid double tap
    // calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_me_info, "field 'save_me_info' and method 'OnClick'");
    target.save_me_info = finder.castView(view, R.id.save_me_info, "field 'save_me_info'");
    unbinder.saveMeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close has no field on the activity, only a click handler, so only its View is stored.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views so unbinding can undo exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends ResetPassWordActivity> implements Unbinder {
    private T target;

    View nextView;

    View saveMeInfoView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The three stored views are never null here, because bind obtained each through
     * findRequiredView.
     */
    protected void unbind(T target) {
      target.current_pwd = null;
      target.new_pwd1 = null;
      target.new_pwd2 = null;
      target.et_current_pass = null;
      target.et_new_pwd = null;
      target.et_new_confirm_pwd = null;
      target.next = null;
      target.save_me_info = null;
      nextView.setOnClickListener(null);
      saveMeInfoView.setOnClickListener(null);
      backCloseView.setOnClickListener(null);
    }
  }
}
