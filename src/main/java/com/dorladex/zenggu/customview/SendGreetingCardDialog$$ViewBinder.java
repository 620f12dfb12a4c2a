/*
 * Binds the greeting text field of a SendGreetingCardDialog and routes clicks on send_post to its
 * onClick. The send_post view is held only by the unbinder, not by a dialog field. So unbind
 * clears its listener through the unbinder and nulls only send_zhufuyu.
 */
package com.dorladex.zenggu.customview;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SendGreetingCardDialog$$ViewBinder<T extends SendGreetingCardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.send_zhufuyu = finder.castView(finder.findRequiredView(source, R.id.send_zhufuyu, "field 'send_zhufuyu'"), R.id.send_zhufuyu, "field 'send_zhufuyu'");
    View view;
    // send_post is required: if the layout lacks it, binding fails instead of leaving the button
    // inactive.
    view = finder.findRequiredView(source, R.id.send_post, "method 'onClick'");
    unbinder.sendPostView = view;
    // The debouncing wrapper makes a fast double tap send the card only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendGreetingCardDialog> implements Unbinder {
    private T target;

    View sendPostView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Each unbinder clears its bindings only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.send_zhufuyu = null;
      sendPostView.setOnClickListener(null);
    }
  }
}
