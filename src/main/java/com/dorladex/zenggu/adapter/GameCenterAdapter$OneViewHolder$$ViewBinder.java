/*
 * Binds the single download view of a GameCenterAdapter row holder for ButterKnife. bind finds the
 * view with id download_app_game in the source, casts it into downLoadGameAPPView and returns an
 * unbinder. unbind clears that field once; a second call throws because the stored target is
 * already null.
 */
package com.dorladex.zenggu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class GameCenterAdapter$OneViewHolder$$ViewBinder<T extends GameCenterAdapter.OneViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // This is a required lookup, so the row layout must contain this id.
    view = finder.findRequiredView(source, R.id.download_app_game, "field 'downLoadGameAPPView'");
    target.downLoadGameAPPView = finder.castView(view, R.id.download_app_game, "field 'downLoadGameAPPView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GameCenterAdapter.OneViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.downLoadGameAPPView = null;
    }
  }
}
