/*
 * Wires ZhuangBiImgCreatActivity's views and click handlers. bind looks up each required view by
 * id on the given source, casts it to the field's declared type and stores it on the target. Five
 * of those views get debouncing click listeners that all call the target's single OnClick. The
 * returned InnerUnbinder keeps those five clickable views so unbind can later detach their
 * listeners and null every bound field on the target. A second unbind throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ZhuangBiImgCreatActivity$$ViewBinder<T extends ZhuangBiImgCreatActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the description string names the
   * field or method in that error; castView then checks the view against the field's type. The
   * local view is reused for every id, so a clickable view has to be stored in the unbinder before
   * the next lookup overwrites it.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.status_height, "field 'status_height'");
    target.status_height = view;
    view = finder.findRequiredView(source, R.id.zhuangbiname, "field 'zhuangbiname'");
    target.zhuangbiname = finder.castView(view, R.id.zhuangbiname, "field 'zhuangbiname'");
    view = finder.findRequiredView(source, R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'");
    target.zhuangbi_yulantu = finder.castView(view, R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'");
    view = finder.findRequiredView(source, R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2'");
    target.zhuangbi_yulantu2 = finder.castView(view, R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2'");
    view = finder.findRequiredView(source, R.id.controll_view, "field 'controll_view'");
    target.controll_view = finder.castView(view, R.id.controll_view, "field 'controll_view'");
    view = finder.findRequiredView(source, R.id.zhuangbi_content, "field 'zhuangbi_content'");
    target.zhuangbi_content = finder.castView(view, R.id.zhuangbi_content, "field 'zhuangbi_content'");
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.et2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.et3, "field 'et3'");
    target.et3 = finder.castView(view, R.id.et3, "field 'et3'");
    view = finder.findRequiredView(source, R.id.et4, "field 'et4'");
    target.et4 = finder.castView(view, R.id.et4, "field 'et4'");
    view = finder.findRequiredView(source, R.id.et5, "field 'et5'");
    target.et5 = finder.castView(view, R.id.et5, "field 'et5'");
    view = finder.findRequiredView(source, R.id.et6, "field 'et6'");
    target.et6 = finder.castView(view, R.id.et6, "field 'et6'");
    view = finder.findRequiredView(source, R.id.et7, "field 'et7'");
    target.et7 = finder.castView(view, R.id.et7, "field 'et7'");
    view = finder.findRequiredView(source, R.id.zhaopian1, "field 'zhaopian1'");
    target.zhaopian1 = finder.castView(view, R.id.zhaopian1, "field 'zhaopian1'");
    view = finder.findRequiredView(source, R.id.zhaopian2, "field 'zhaopian2'");
    target.zhaopian2 = finder.castView(view, R.id.zhaopian2, "field 'zhaopian2'");
    view = finder.findRequiredView(source, R.id.zhaopian3, "field 'zhaopian3'");
    target.zhaopian3 = finder.castView(view, R.id.zhaopian3, "field 'zhaopian3'");
    view = finder.findRequiredView(source, R.id.miaosu1, "field 'miaosu1'");
    target.miaosu1 = finder.castView(view, R.id.miaosu1, "field 'miaosu1'");
    view = finder.findRequiredView(source, R.id.miaosu2, "field 'miaosu2'");
    target.miaosu2 = finder.castView(view, R.id.miaosu2, "field 'miaosu2'");
    view = finder.findRequiredView(source, R.id.miaosu3, "field 'miaosu3'");
    target.miaosu3 = finder.castView(view, R.id.miaosu3, "field 'miaosu3'");
    // For clickable views the description names both the field and OnClick, and the view is kept
    // in the unbinder so its listener can be removed when unbinding.
    view = finder.findRequiredView(source, R.id.select_photo1, "field 'select_photo1' and method 'OnClick'");
    target.select_photo1 = finder.castView(view, R.id.select_photo1, "field 'select_photo1'");
    unbinder.selectPhoto1 = view;
    // The debouncing listener drops rapid repeat clicks; all five listeners forward to the same
    // target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo2, "field 'select_photo2' and method 'OnClick'");
    target.select_photo2 = finder.castView(view, R.id.select_photo2, "field 'select_photo2'");
    unbinder.selectPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo3, "field 'select_photo3' and method 'OnClick'");
    target.select_photo3 = finder.castView(view, R.id.select_photo3, "field 'select_photo3'");
    unbinder.selectPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_photo1, "field 'preview_photo1'");
    target.preview_photo1 = finder.castView(view, R.id.preview_photo1, "field 'preview_photo1'");
    view = finder.findRequiredView(source, R.id.preview_photo2, "field 'preview_photo2'");
    target.preview_photo2 = finder.castView(view, R.id.preview_photo2, "field 'preview_photo2'");
    view = finder.findRequiredView(source, R.id.preview_photo3, "field 'preview_photo3'");
    target.preview_photo3 = finder.castView(view, R.id.preview_photo3, "field 'preview_photo3'");
    view = finder.findRequiredView(source, R.id.creat_zhuangbi, "field 'creat_zhuangbi' and method 'OnClick'");
    target.creat_zhuangbi = finder.castView(view, R.id.creat_zhuangbi, "field 'creat_zhuangbi'");
    unbinder.creatZhuangbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar2, "field 'action_bar2'");
    target.action_bar2 = finder.castView(view, R.id.action_bar2, "field 'action_bar2'");
    // back_close has no field on the target; it is looked up only to attach the click handler, so
    // the unbinder holds the only reference kept here.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Separate factory method so a subclass of this binder can supply its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbinding, plus the clickable views whose listeners must be detached;
   * the fields are package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends ZhuangBiImgCreatActivity> implements Unbinder {
    private T target;

    View selectPhoto1;

    View selectPhoto2;

    View selectPhoto3;

    View creatZhuangbi;

    View backClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks a finished unbind, so a second call fails fast instead of touching the
     * activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls each view field on the target and clears the listeners set in
     * bind, so the views stop calling back into the activity.
     */
    protected void unbind(T target) {
      target.status_height = null;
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
      target.zhaopian1 = null;
      target.zhaopian2 = null;
      target.zhaopian3 = null;
      target.miaosu1 = null;
      target.miaosu2 = null;
      target.miaosu3 = null;
      selectPhoto1.setOnClickListener(null);
      target.select_photo1 = null;
      selectPhoto2.setOnClickListener(null);
      target.select_photo2 = null;
      selectPhoto3.setOnClickListener(null);
      target.select_photo3 = null;
      target.preview_photo1 = null;
      target.preview_photo2 = null;
      target.preview_photo3 = null;
      creatZhuangbi.setOnClickListener(null);
      target.creat_zhuangbi = null;
      target.action_bar2 = null;
      backClose.setOnClickListener(null);
    }
  }
}
