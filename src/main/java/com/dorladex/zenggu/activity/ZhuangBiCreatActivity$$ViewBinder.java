/*
 * Binds the views of ZhuangBiCreatActivity to its fields by resource id and sends clicks on
 * creat_zhuangbi and back_close to its OnClick method. bind looks up each required view in source,
 * casts it to the field's type and assigns it. It then returns an InnerUnbinder that holds the
 * target and the two views that have click listeners. Calling unbind on that object sets the
 * fields back to null and removes both listeners. A second call throws, because the target has
 * already been cleared.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

/**
 *
 * 装逼创建
 */

public class ZhuangBiCreatActivity$$ViewBinder<T extends ZhuangBiCreatActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description string along with the id; the string names the field or
   * method the view is bound for.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    target.zhuangbiname = finder.castView(finder.findRequiredView(source, R.id.zhuangbiname, "field 'zhuangbiname'"), R.id.zhuangbiname, "field 'zhuangbiname'");
    target.zhuangbi_yulantu = finder.castView(finder.findRequiredView(source, R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'"), R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'");
    target.zhuangbi_yulantu2 = finder.castView(finder.findRequiredView(source, R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2'"), R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2'");
    target.controll_view = finder.castView(finder.findRequiredView(source, R.id.controll_view, "field 'controll_view'"), R.id.controll_view, "field 'controll_view'");
    target.zhuangbi_content = finder.castView(finder.findRequiredView(source, R.id.zhuangbi_content, "field 'zhuangbi_content'"), R.id.zhuangbi_content, "field 'zhuangbi_content'");
    target.et1 = finder.castView(finder.findRequiredView(source, R.id.et1, "field 'et1'"), R.id.et1, "field 'et1'");
    target.et2 = finder.castView(finder.findRequiredView(source, R.id.et2, "field 'et2'"), R.id.et2, "field 'et2'");
    target.et3 = finder.castView(finder.findRequiredView(source, R.id.et3, "field 'et3'"), R.id.et3, "field 'et3'");
    target.et4 = finder.castView(finder.findRequiredView(source, R.id.et4, "field 'et4'"), R.id.et4, "field 'et4'");
    target.et5 = finder.castView(finder.findRequiredView(source, R.id.et5, "field 'et5'"), R.id.et5, "field 'et5'");
    target.et6 = finder.castView(finder.findRequiredView(source, R.id.et6, "field 'et6'"), R.id.et6, "field 'et6'");
    target.et7 = finder.castView(finder.findRequiredView(source, R.id.et7, "field 'et7'"), R.id.et7, "field 'et7'");
    View view1;
    // The view is stored in the unbinder before its listener is attached, so unbind can later
    // remove the listener from the same view.
    innerUnbinder.creatZhuangbiView = view1 = finder.findRequiredView(source, R.id.creat_zhuangbi, "field 'creat_zhuangbi' and method 'OnClick'");
    target.creat_zhuangbi = finder.castView(view1, R.id.creat_zhuangbi, "field 'creat_zhuangbi'");
    // Both listeners send the clicked view to the target's single OnClick method, which tells the
    // two buttons apart by their id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // status_height is a plain View field, so it is assigned without a cast.
    target.status_height = finder.findRequiredView(source, R.id.status_height, "field 'status_height'");
    target.action_bar2 = finder.castView(finder.findRequiredView(source, R.id.action_bar2, "field 'action_bar2'"), R.id.action_bar2, "field 'action_bar2'");
    View view;
    // back_close has no field on the target; only the unbinder keeps a reference to it, so that
    // its listener can be removed.
    innerUnbinder.backCloseView = view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return innerUnbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the two views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends ZhuangBiCreatActivity> implements Unbinder {
    private T target;

    View backCloseView;

    View creatZhuangbiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears fields in the same order bind assigned them. Removing the listeners needs
     * creatZhuangbiView and backCloseView, which only bind sets, so this must run on an unbinder
     * that bind returned.
     */
    protected void unbind(T target) {
      target.zhuangbiname = null;
      target.zhuangbi_yulantu = null;
      target.zhuangbi_yulantu2 = null;
      target.controll_view = null;
      target.zhuangbi_content = null;
      target.et1 = null;
      target.et2 = null;
      target.et3 = null;
      target.et4 = null;
      target.et5 = null;
      target.et6 = null;
      target.et7 = null;
      creatZhuangbiView.setOnClickListener(null);
      target.creat_zhuangbi = null;
      target.status_height = null;
      target.action_bar2 = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
