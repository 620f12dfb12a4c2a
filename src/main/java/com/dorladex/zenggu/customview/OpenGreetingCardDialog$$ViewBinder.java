/*
 * Butter Knife binder for OpenGreetingCardDialog: bind finds the required open_card view, assigns
 * it to the Button field and attaches a DebouncingOnClickListener that forwards clicks to the
 * target's onClick. The unbinder keeps that view so unbind can remove the listener and null the
 * field. A second unbind throws IllegalStateException.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class OpenGreetingCardDialog$$ViewBinder<T extends OpenGreetingCardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.open_card, "field 'open_card' and method 'onClick'");
    target.open_card = finder.<Button>castView(view, R.id.open_card, "field 'open_card'");
    // The raw view is kept apart from the target field, so unbind can still clear its listener.
    unbinder.openCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenGreetingCardDialog> implements Unbinder {
    private T target;

    View openCardView;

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
      openCardView.setOnClickListener(null);
      target.open_card = null;
    }
  }
}
