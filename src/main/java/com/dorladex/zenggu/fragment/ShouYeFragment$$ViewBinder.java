/*
 * Connects the home fragment's layout to its fields. bind looks up nine views by id through the
 * Finder, casts each one to its field's type and stores it on the target, failing with the quoted
 * field name if a required view is missing. The recorded_img view also gets a click listener that
 * forwards to the fragment's OnClick. The returned InnerUnbinder keeps the target and that view,
 * and its unbind nulls every field and detaches the listener. It may be called once; after that it
 * throws.
 */
package com.dorladex.zenggu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.youth.banner.Banner;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.BottomScrollView;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.ViewPagerSlidingMenuView;

public class ShouYeFragment$$ViewBinder<T extends ShouYeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be stored on it as soon as it is
    // found, because unbind later needs that view to detach its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.action_content = finder.castView(finder.findRequiredView(source, R.id.action_content, "field 'action_content'"), R.id.action_content, "field 'action_content'");
    target.people_play = finder.castView(finder.findRequiredView(source, R.id.people_play, "field 'people_play'"), R.id.people_play, "field 'people_play'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    target.sliding_menu = finder.castView(finder.findRequiredView(source, R.id.sliding_menu, "field 'sliding_menu'"), R.id.sliding_menu, "field 'sliding_menu'");
    target.community_content = finder.castView(finder.findRequiredView(source, R.id.community_content, "field 'community_content'"), R.id.community_content, "field 'community_content'");
    target.scrollview_main = finder.castView(finder.findRequiredView(source, R.id.scrollview_main, "field 'scrollview_main'"), R.id.scrollview_main, "field 'scrollview_main'");
    target.all_people_layout = finder.castView(finder.findRequiredView(source, R.id.all_people_layout, "field 'all_people_layout'"), R.id.all_people_layout, "field 'all_people_layout'");
    // Looked up once and kept in a local because the same view serves the field, the listener and
    // the unbinder. The message names both uses, so a missing view reports either one.
    View view = finder.findRequiredView(source, R.id.recorded_img, "field 'recorded_img' and method 'OnClick'");
    target.recorded_img = finder.castView(view, R.id.recorded_img, "field 'recorded_img'");
    unbinder.recordedImgView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subtype that clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShouYeFragment> implements Unbinder {
    private T target;

    View recordedImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here and does not touch a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.action_content = null;
      target.people_play = null;
      target.banner = null;
      target.loading = null;
      target.sliding_menu = null;
      target.community_content = null;
      target.scrollview_main = null;
      target.all_people_layout = null;

      // The listener is removed before the field is dropped, so the view no longer calls back into
      // the fragment.
      recordedImgView.setOnClickListener(null);
      target.recorded_img = null;
    }
  }
}
