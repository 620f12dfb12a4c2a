/*
 * Binds the web view with id ad_content into AdActivity.webView. The returned unbinder nulls that
 * field on its first unbind and throws on any later one.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class AdActivity$$ViewBinder<T extends com.dorladex.zenggu.activity.AdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AdActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when ad_content is not in the activity's layout, so the field is
    // never bound to null.
    target.webView = finder.castView(finder.findRequiredView(source, R.id.ad_content, "field 'webView'"), R.id.ad_content, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorladex.zenggu.activity.AdActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
    }
  }
}
