/*
 * Binds the notice list view into SystemNoticeActivity and sends clicks on back_close to its
 * OnClick method. Only the clickable view is kept in the unbinder. Its unbind clears that listener
 * and the list field once; a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.system_notice_listview = finder.castView(finder.findRequiredView(source, R.id.system_notice_listview, "field 'system_notice_listview'"), R.id.system_notice_listview, "field 'system_notice_listview'");
    View view;
    // back_close is looked up only for its click handler and is not stored on the target.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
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

  protected static class InnerUnbinder<T extends SystemNoticeActivity> implements Unbinder {
    private T target;

    View view2131230813;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.system_notice_listview = null;
      view2131230813.setOnClickListener(null);
    }
  }
}
