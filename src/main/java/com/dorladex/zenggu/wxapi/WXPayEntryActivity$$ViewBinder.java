/*
 * Binds WXPayEntryActivity's three views by id. bind finds each view in source, casts it into the
 * matching field and routes pay_back clicks through a debouncing listener to target.OnClick. The
 * returned InnerUnbinder keeps the target and the back button, so unbind can later detach that
 * listener and null the three fields.
 */
package com.dorladex.zenggu.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pay_back, "field 'pay_back' and method 'OnClick'");
    target.pay_back = finder.castView(view, R.id.pay_back, "field 'pay_back'");
    // Kept so unbind can remove this listener without looking the view up again.
    unbinder.viewPayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_result_img, "field 'pay_result_img'");
    target.pay_result_img = finder.castView(view, R.id.pay_result_img, "field 'pay_result_img'");
    view = finder.findRequiredView(source, R.id.pay_result_shuoming, "field 'pay_result_shuoming'");
    target.pay_result_shuoming = finder.castView(view, R.id.pay_result_shuoming, "field 'pay_result_shuoming'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WXPayEntryActivity> implements Unbinder {
    private T target;

    View viewPayBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once: a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Receives the target that the public unbind clears right after this method returns.
     */
    protected void unbind(T target) {
      viewPayBack.setOnClickListener(null);
      target.pay_back = null;
      target.pay_result_img = null;
      target.pay_result_shuoming = null;
    }
  }
}
