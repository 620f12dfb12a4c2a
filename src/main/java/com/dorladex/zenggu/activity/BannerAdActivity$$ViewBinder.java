/*
 * Connects BannerAdActivity's layout to the activity: bind stores the web view in its field and
 * routes back_close clicks, debounced, to OnClick. The returned InnerUnbinder nulls the field and
 * removes that listener once, and throws if unbind is called again.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

/**
 * 点击banner图,查看广告的详情页面
 */

public class BannerAdActivity$$ViewBinder<T extends BannerAdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.ad_content_webview, "field 'webView'"), R.id.ad_content_webview, "field 'webView'");
    // back_close has no activity field, so the unbinder keeps it in order to detach the listener
    // later.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BannerAdActivity> implements Unbinder {
    private T target;

    View backClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
      backClose.setOnClickListener(null);
    }
  }
}
