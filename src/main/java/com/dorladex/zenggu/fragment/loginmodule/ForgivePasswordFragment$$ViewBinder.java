/*
 * Binds the fragment's view fields and click handling to views found in the inflated layout, and
 * returns an unbinder that clears them again. bind looks up each required id through the Finder
 * and casts it into the matching field of the target. For the three clickable ids it also records
 * the view in the InnerUnbinder and routes debounced clicks to target.OnClick. The InnerUnbinder
 * holds the target until unbind, which nulls the fields and removes the click listeners from the
 * recorded views; bind must run first, and unbind may run only once.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

// Generated code from Butter Knife. Do not modify!
public class ForgivePasswordFragment$$ViewBinder<T extends com.dorladex.zenggu.fragment.loginmodule.ForgivePasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is bound; createUnbinder is the overridable hook for that.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.yanzhengma = finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'input_password'");
    target.input_password = finder.castView(view, R.id.input_password, "field 'input_password'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirm_password'");
    target.confirm_password = finder.castView(view, R.id.confirm_password, "field 'confirm_password'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.get_yanzhengma, "field 'get_yanzhengma' and method 'OnClick'");
    target.get_yanzhengma = finder.castView(view, R.id.get_yanzhengma, "field 'get_yanzhengma'");
    unbinder.getYanzhengmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'OnClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close has no field on the target; the view is kept only in backCloseView so that its
    // listener can be removed later.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.fragment.loginmodule.ForgivePasswordFragment> implements Unbinder {
    private T target;

    View getYanzhengmaView;

    View confirmView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through views held by the unbinder rather than through target fields,
     * so back_close, which has no field, is released too.
     */
    protected void unbind(T target) {
      target.phone_num = null;
      target.yanzhengma = null;
      target.input_password = null;
      target.confirm_password = null;
      getYanzhengmaView.setOnClickListener(null);
      target.get_yanzhengma = null;
      confirmView.setOnClickListener(null);
      target.confirm = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
