/*
 * Binds the fragment's view fields to views found by id in the given source, and routes clicks on
 * three of those views to the fragment's onClick. bind looks up each required view, casts it and
 * stores it in the target field. For a clickable view it also keeps the view in the returned
 * unbinder and attaches a debouncing listener. The unbinder later removes those listeners and
 * nulls every bound field, and it can be used only once.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class NewYearFragment$$ViewBinder<T extends com.dorladex.zenggu.fragment.netsetting.NewYearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound; a
    // subclass can override createUnbinder to supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.picture_select = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
    View view;
    view = finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action' and method 'onClick'");
    target.thrum_action = (RelativeLayout) finder.castView(view, R.id.thrum_action, "field 'thrum_action'");
    // The view is kept here so unbind can remove the listener from this exact view, independent of
    // the target field it also clears.
    unbinder.thrumActionView = view;
    // DebouncingOnClickListener passes an accepted click to doClick, which forwards the view to
    // the fragment's single onClick; that method tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.use_liucheng = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
    view = finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
    target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
    unbinder.selectThisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.action_yulantu = (ImageView) finder.castView(finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
    view = finder.findRequiredView(source, R.id.send_friend, "field 'send_friend' and method 'onClick'");
    target.send_friend = (Button) finder.castView(view, R.id.send_friend, "field 'send_friend'");
    unbinder.sendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and the three views that got click listeners, so unbind can reach them
   * after bind has returned.
   */
  protected static class InnerUnbinder<T extends com.dorladex.zenggu.fragment.netsetting.NewYearFragment> implements Unbinder {
    private T target;

    View thrumActionView;

    View selectThisView;

    View sendFriendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call sets target to null after clearing the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.picture_select = null;

      // Removing the listener drops the view's reference to the anonymous listener, which captured
      // the fragment as target.
      thrumActionView.setOnClickListener(null);
      target.thrum_action = null;

      target.use_liucheng = null;

      selectThisView.setOnClickListener(null);
      target.select_this = null;

      target.action_yulantu = null;

      sendFriendView.setOnClickListener(null);
      target.send_friend = null;
    }
  }
}
