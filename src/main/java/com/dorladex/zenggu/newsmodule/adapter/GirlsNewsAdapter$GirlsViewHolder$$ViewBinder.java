/*
 * Looks up each view the girls list holder needs by its resource id in the given source, casts it
 * to the field's type and stores it on the holder. The returned unbinder later sets those same six
 * fields back to null. bind must run before the holder's fields are read, and unbind may run only
 * once per bind.
 */
package com.dorladex.zenggu.newsmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.newsmodule.view.GirlsAPPDownloadView;

public class GirlsNewsAdapter$GirlsViewHolder$$ViewBinder<T extends GirlsNewsAdapter.GirlsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. A layout
    // lacking any of these six ids stops binding here, so no field is left silently null.
    view = finder.findRequiredView(source, R.id.title_girls, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title_girls, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.girls_url, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.girls_url, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.girls_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.girls_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.girls_see_count_one, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.girls_see_count_one, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.girls_app_download, "field 'girls_app_download'");
    target.girls_app_download = finder.castView(view, R.id.girls_app_download, "field 'girls_app_download'");
    view = finder.findRequiredView(source, R.id.girls_item_layout, "field 'girls_layout'");
    target.girls_layout = finder.castView(view, R.id.girls_item_layout, "field 'girls_layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GirlsNewsAdapter.GirlsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_title = null;
      target.imageView = null;
      target.tv_author = null;
      target.tv_count = null;
      target.girls_app_download = null;
      target.girls_layout = null;
    }
  }
}
