/*
 * Connects the preview activity's views to its fields and sends clicks on five views to its single
 * OnClick method, then undoes both on unbind. bind looks up each id, casts it to the field's type,
 * and keeps every clickable view in the unbinder so that its listener can be removed later. Each
 * listener is a Butter Knife debouncing listener, so rapid repeated taps are filtered before they
 * reach the activity. The returned unbinder must have bind complete before unbind is used, and a
 * second unbind throws.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ZhuangBiPreviewActivity$$ViewBinder<T extends ZhuangBiPreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'");
    target.zhuangbi_yulantu = finder.castView(view, R.id.zhuangbi_yulantu, "field 'zhuangbi_yulantu'");
    // This view is both a field and a click target, so it is assigned to the activity and also
    // stored in the unbinder.
    view = finder.findRequiredView(source, R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2' and method 'OnClick'");
    target.zhuangbi_yulantu2 = finder.castView(view, R.id.zhuangbi_yulantu2, "field 'zhuangbi_yulantu2'");
    unbinder.zhuangbiYulantu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same OnClick, and the activity tells the views apart by
        // v.getId().
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuangbiname, "field 'zhuangbiname'");
    target.zhuangbiname = finder.castView(view, R.id.zhuangbiname, "field 'zhuangbiname'");
    view = finder.findRequiredView(source, R.id.status_height, "field 'status_height'");
    // status_height is a plain View field, so the found view is assigned without a cast.
    target.status_height = view;
    view = finder.findRequiredView(source, R.id.controll_view, "field 'controll_view'");
    target.controll_view = finder.castView(view, R.id.controll_view, "field 'controll_view'");
    view = finder.findRequiredView(source, R.id.action_bar2, "field 'action_bar2'");
    target.action_bar2 = finder.castView(view, R.id.action_bar2, "field 'action_bar2'");
    // back_close, save_local, shared_community and shared_app have no fields. They are looked up
    // only to attach listeners and are kept in the unbinder so that those listeners can be
    // detached.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save_local, "method 'OnClick'");
    unbinder.saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_community, "method 'OnClick'");
    unbinder.sharedCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_app, "method 'OnClick'");
    unbinder.sharedAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ZhuangBiPreviewActivity> implements Unbinder {
    private T target;

    /**
     * These views are held only to clear their listeners, while the activity's own view fields are
     * nulled separately.
     */
    View zhuangbiYulantu2View;

    View backCloseView;

    View saveLocalView;

    View sharedCommunityView;

    View sharedAppView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The stored views are set only by a completed bind, so this method relies on bind having run
     * fully. Otherwise the listener removals below hit null.
     */
    protected void unbind(T target) {
      target.zhuangbi_yulantu = null;
      // Removing the listener drops the anonymous listener's reference to target, so the view no
      // longer keeps the activity reachable.
      zhuangbiYulantu2View.setOnClickListener(null);
      target.zhuangbi_yulantu2 = null;
      target.zhuangbiname = null;
      target.status_height = null;
      target.controll_view = null;
      target.action_bar2 = null;
      backCloseView.setOnClickListener(null);
      saveLocalView.setOnClickListener(null);
      sharedCommunityView.setOnClickListener(null);
      sharedAppView.setOnClickListener(null);
    }
  }
}
