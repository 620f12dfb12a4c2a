/*
 * Butter Knife binder for GridMenuView: bind finds the required grid_menu view in the source,
 * casts it onto the target's field and returns an unbinder that holds the target. Calling unbind
 * on that unbinder sets the field back to null.
 */
package com.dorladex.zenggu.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GridMenuView$$ViewBinder<T extends GridMenuView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_menu, "field 'grid_menu'");
    target.grid_menu = finder.castView(view, R.id.grid_menu, "field 'grid_menu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GridMenuView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.grid_menu = null;
    }
  }
}
