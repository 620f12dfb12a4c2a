/*
 * Connects a SmallVideoDownloadView to its inflated layout: bind looks up each required view by
 * id, casts it into the matching field of the target and wires a debounced click handler on
 * small_load_app to target.onClick. The returned InnerUnbinder holds the target and that clickable
 * view, so one later unbind call can drop the listener and null every bound field.
 */
package com.dorladex.zenggu.newsmodule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SmallVideoDownloadView$$ViewBinder<T extends SmallVideoDownloadView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder subclass.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.app_yulantu, "field 'app_yulantu'");
    target.app_yulantu = finder.castView(view, R.id.app_yulantu, "field 'app_yulantu'");
    view = finder.findRequiredView(source, R.id.yulan_layout_app, "field 'yulan_layout_app'");
    target.yulan_layout_app = finder.castView(view, R.id.yulan_layout_app, "field 'yulan_layout_app'");
    view = finder.findRequiredView(source, R.id.small_load_app, "field 'small_load_appl' and method 'onClick'");
    target.small_load_appl = finder.castView(view, R.id.small_load_app, "field 'small_load_appl'");
    // Kept on the unbinder so that unbind can reach this view and remove its click listener.
    unbinder.view2131690251 = view;
    // DebouncingOnClickListener drops clicks that follow too closely before passing one on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dowload_author, "field 'dowload_author'");
    target.dowload_author = finder.castView(view, R.id.dowload_author, "field 'dowload_author'");
    view = finder.findRequiredView(source, R.id.download_see_count_one, "field 'download_see_count_one'");
    target.download_see_count_one = finder.castView(view, R.id.download_see_count_one, "field 'download_see_count_one'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'app_title'");
    target.app_title = finder.castView(view, R.id.app_title, "field 'app_title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SmallVideoDownloadView> implements Unbinder {
    private T target;

    View view2131690251;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast, and the target is nulled only after its fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.app_yulantu = null;
      target.yulan_layout_app = null;
      view2131690251.setOnClickListener(null);
      target.small_load_appl = null;
      target.dowload_author = null;
      target.download_see_count_one = null;
      target.app_title = null;
    }
  }
}
