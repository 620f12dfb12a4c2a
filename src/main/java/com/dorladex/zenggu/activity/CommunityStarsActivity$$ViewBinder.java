/*
 * Connects the list and reload views of a CommunityStarsActivity to its fields and sends clicks on
 * the reload area and the back button to its OnClick method. bind looks up each view as required
 * and casts it. It stores each clickable view in an InnerUnbinder so that view's listener can be
 * removed later, and it wraps every click in a DebouncingOnClickListener. The returned Unbinder
 * undoes all of this, and calling it a second time throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class CommunityStarsActivity$$ViewBinder<T extends CommunityStarsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.quwei_list = finder.castView(finder.<View>findRequiredView(source, R.id.quwei_list, "field 'quwei_list'"), R.id.quwei_list, "field 'quwei_list'");
    View view;
    // The lookup result is kept in view so the same instance gets both the field cast and the
    // click listener.
    view = finder.<View>findRequiredView(source, R.id.reload_content, "field 'reload_content' and method 'OnClick'");
    target.reload_content = finder.castView(view, R.id.reload_content, "field 'reload_content'");
    unbinder.view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close is a click target only; no field receives it, so it is kept only in the unbinder.
    view = finder.<View>findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommunityStarsActivity> implements Unbinder {
    private T target;

    View view2131231292;

    View view2131230813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind fails fast instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The anonymous listeners capture target, so removing them stops the views from keeping the
     * activity reachable.
     */
    protected void unbind(T target) {
      target.quwei_list = null;

      view2131231292.setOnClickListener(null);
      target.reload_content = null;

      view2131230813.setOnClickListener(null);
    }
  }
}
