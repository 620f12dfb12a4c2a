/*
 * Connects a FunctionClassifyAdapter row holder to its views for ButterKnife. bind looks up the
 * grid, title text and expand arrow by id in the source and casts each into the holder's fields,
 * returning an unbinder that later clears them. findRequiredView fails with an exception naming
 * the field when an id is absent, so the row layout must contain all three.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class FunctionClassifyAdapter$FunctionClassifyViewHolder$$ViewBinder<T extends FunctionClassifyAdapter.FunctionClassifyViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.all_function_grid, "field 'all_function_grid'");
    target.all_function_grid = finder.castView(view, R.id.all_function_grid, "field 'all_function_grid'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.open_function, "field 'open_function'");
    target.open_function = finder.castView(view, R.id.open_function, "field 'open_function'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FunctionClassifyAdapter.FunctionClassifyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because target is cleared after the first.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the holder drops its view references.
     */
    protected void unbind(T target) {
      target.all_function_grid = null;
      target.name = null;
      target.open_function = null;
    }
  }
}
