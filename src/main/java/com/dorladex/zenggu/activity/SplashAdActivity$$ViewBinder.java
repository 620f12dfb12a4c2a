/*
 * Binds SplashAdActivity's WebView field from ad_content and routes debounced clicks on the back
 * view to onClick. The InnerUnbinder keeps that back view, so a single unbind can null the field
 * and drop the listener, and a second unbind throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SplashAdActivity$$ViewBinder<T extends SplashAdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The WebView gets a field but no listener, so only the back view is stored on the unbinder.
    target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.ad_content, "field 'webView'"), R.id.ad_content, "field 'webView'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class InnerUnbinder<T extends SplashAdActivity> implements Unbinder {
    private T target;
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling unbind again fails fast instead of
      // clearing anything twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
      backView.setOnClickListener(null);
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
