/*
 * Binds the four view fields of a ZhuangBiAdapter.ZhuangBiViewHolder to views found by id and
 * returns an Unbinder that sets them back to null once. A missing id or a view that can't be cast
 * to the field's type fails during bind, and the quoted description names the field in the error.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ZhuangBiAdapter$ZhuangBiViewHolder$$ViewBinder<T extends ZhuangBiAdapter.ZhuangBiViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made through createUnbinder, which a subclass can override so that more fields are cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.zhuangbi_img, "field 'zhuangbi_img'");
    target.zhuangbi_img = finder.castView(view, R.id.zhuangbi_img, "field 'zhuangbi_img'");
    view = finder.findRequiredView(source, R.id.zhuangbi_name, "field 'zhuangbi_name'");
    target.zhuangbi_name = finder.castView(view, R.id.zhuangbi_name, "field 'zhuangbi_name'");
    view = finder.findRequiredView(source, R.id.zhuangbishuoming, "field 'zhuangbishuoming'");
    target.zhuangbishuoming = finder.castView(view, R.id.zhuangbishuoming, "field 'zhuangbishuoming'");
    view = finder.findRequiredView(source, R.id.locked, "field 'locked'");
    // The locked field is an ImageView, so the layout's view with this id must be one.
    target.locked = finder.castView(view, R.id.locked, "field 'locked'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ZhuangBiAdapter.ZhuangBiViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind.
     */
    protected void unbind(T target) {
      target.zhuangbi_img = null;
      target.zhuangbi_name = null;
      target.zhuangbishuoming = null;
      target.locked = null;
    }
  }
}
