/*
 * Binds the two pay-option layouts of a SelectPayWayDialog to its fields and routes their clicks
 * to its OnClick. Each view is found once, then stored both in the field and in the unbinder, and
 * given a debouncing listener. unbind removes the listeners and nulls the fields.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SelectPayWayDialog$$ViewBinder<T extends SelectPayWayDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.go_wx_pay, "field 'go_wx_pay' and method 'OnClick'");
    target.go_wx_pay = finder.castView(view, R.id.go_wx_pay, "field 'go_wx_pay'");
    // The unbinder keeps its own reference so it can clear the listener even if the dialog's field
    // is changed later.
    unbinder.goWxPayView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_qq_pay, "field 'go_qq_pay' and method 'OnClick'");
    target.go_qq_pay = finder.castView(view, R.id.go_qq_pay, "field 'go_qq_pay'");
    unbinder.goQqPayView = view;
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

  protected static class InnerUnbinder<T extends SelectPayWayDialog> implements Unbinder {
    private T target;

    View goWxPayView;

    View goQqPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind throws instead of clearing views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      goWxPayView.setOnClickListener(null);
      target.go_wx_pay = null;
      goQqPayView.setOnClickListener(null);
      target.go_qq_pay = null;
    }
  }
}
