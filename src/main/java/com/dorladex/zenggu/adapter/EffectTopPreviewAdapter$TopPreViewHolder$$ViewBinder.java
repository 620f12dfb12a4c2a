/*
 * Wires the holder's effect_top_yulan field to its ImageView found in a given source, and returns
 * an Unbinder that clears that field again. bind must run before the field is used, and the
 * returned Unbinder may be unbound only once.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EffectTopPreviewAdapter$TopPreViewHolder$$ViewBinder<T extends EffectTopPreviewAdapter.TopPreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookup. It holds the same target whose field is filled
    // next.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.effect_top_yulan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.effect_top_yulan, "field 'effect_top_yulan'"), R.id.effect_top_yulan, "field 'effect_top_yulan'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EffectTopPreviewAdapter.TopPreViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is the step unbind calls. It only nulls the field, so the holder stops referencing the
     * view.
     */
    protected void unbind(T target) {
      target.effect_top_yulan = null;
    }
  }
}
