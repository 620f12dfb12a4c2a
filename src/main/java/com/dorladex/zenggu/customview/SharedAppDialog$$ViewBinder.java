/*
 * Attaches SharedAppDialog's OnClick to its five share buttons, each with its own debouncing
 * listener. The dialog has no fields for these views, so the unbinder keeps each view, and unbind
 * only clears their listeners.
 */
package com.dorladex.zenggu.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SharedAppDialog$$ViewBinder<T extends SharedAppDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every button is required, so the shared_app_dialog layout must contain all five ids or
    // binding fails.
    view = finder.findRequiredView(source, R.id.shared_qq_friend, "method 'OnClick'");
    unbinder.qqFriendView = view;
    // In ButterKnife the debounce flag is static, so a tap on one share button also blocks a tap
    // on another in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_qq_space, "method 'OnClick'");
    unbinder.qqSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_weibo, "method 'OnClick'");
    unbinder.weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_weixin, "method 'OnClick'");
    unbinder.weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_wx_friends, "method 'OnClick'");
    unbinder.wxFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SharedAppDialog> implements Unbinder {
    private T target;

    View qqFriendView;

    View qqSpaceView;

    View weiboView;

    View weixinView;

    View wxFriendsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      qqFriendView.setOnClickListener(null);
      qqSpaceView.setOnClickListener(null);
      weiboView.setOnClickListener(null);
      weixinView.setOnClickListener(null);
      wxFriendsView.setOnClickListener(null);
    }
  }
}
