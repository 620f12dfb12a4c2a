/*
 * Binds FreeTryUseEffectDialog's views. free_try_use and go_open_vip get fields and have their
 * clicks routed to Onclick, while tv_free_try_use is only stored as a field. The returned
 * InnerUnbinder keeps the two clickable views so unbind can remove their listeners and then null
 * all three fields. A second unbind throws.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class FreeTryUseEffectDialog$$ViewBinder<T extends FreeTryUseEffectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Throws, naming the field and the method, if free_try_use is absent from source.
    view = finder.findRequiredView(source, R.id.free_try_use, "field 'free_try_use' and method 'Onclick'");
    target.free_try_use = finder.castView(view, R.id.free_try_use, "field 'free_try_use'");
    unbinder.freeTryUseView = view;
    // Drops a click that arrives before the previous one's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_open_vip, "field 'go_open_vip' and method 'Onclick'");
    target.go_open_vip = finder.castView(view, R.id.go_open_vip, "field 'go_open_vip'");
    unbinder.goOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // This view has no listener, so it is not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_free_try_use, "field 'tv_free_try_use'");
    target.tv_free_try_use = finder.castView(view, R.id.tv_free_try_use, "field 'tv_free_try_use'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FreeTryUseEffectDialog> implements Unbinder {
    private T target;

    View freeTryUseView;

    View goOpenVipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared, and tv_free_try_use is only nulled.
     */
    protected void unbind(T target) {
      freeTryUseView.setOnClickListener(null);
      target.free_try_use = null;
      goOpenVipView.setOnClickListener(null);
      target.go_open_vip = null;
      target.tv_free_try_use = null;
    }
  }
}
