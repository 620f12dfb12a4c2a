/*
 * Wires the views of an EffectExhibitionFragment's layout into its fields and returns an unbinder
 * that undoes this. bind looks up each required view by id, casts it to its field's type and
 * assigns it. The go_market button also gets a debouncing click listener that forwards to the
 * fragment's OnClick. The unbinder keeps that button so the listener can be removed later, and it
 * may be used only once.
 */
package com.dorladex.zenggu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EffectExhibitionFragment$$ViewBinder<T extends EffectExhibitionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the go_market view can be recorded in it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.effect_container = finder.castView((View) finder.findRequiredView(source, R.id.effect_container, "field 'effect_container'"), R.id.effect_container, "field 'effect_container'");
    target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.reflash_effect, "field 'mSwipeRefreshLayout'"), R.id.reflash_effect, "field 'mSwipeRefreshLayout'");
    target.lock_container = finder.castView((View) finder.findRequiredView(source, R.id.lock_container, "field 'lock_container'"), R.id.lock_container, "field 'lock_container'");
    target.lock_text = finder.castView((View) finder.findRequiredView(source, R.id.lock_text, "field 'lock_text'"), R.id.lock_text, "field 'lock_text'");
    // A single lookup serves both the go_market field and the click listener, which is why the
    // description names both the field and the method.
    View view = (View) finder.findRequiredView(source, R.id.go_market, "field 'go_market' and method 'OnClick'");
    target.go_market = finder.castView(view, R.id.go_market, "field 'go_market'");
    unbinder.goMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EffectExhibitionFragment> implements Unbinder {
    private T target;

    View goMarketView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target marks the unbinder as used, so a second call fails here instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.effect_container = null;
      target.mSwipeRefreshLayout = null;
      target.lock_container = null;
      target.lock_text = null;
      // Uses the view kept at bind time, because the matching field on the target is nulled on the
      // next line.
      goMarketView.setOnClickListener(null);
      target.go_market = null;
    }
  }
}
