/*
 * Binds the share screen's views to the activity's fields and sends clicks on the preview image,
 * the publish button and the back button to the activity's one onClick method. bind finds each
 * required view in the source and casts it into the target's field. For the three clickable views,
 * it also keeps the view in the unbinder so the listener can be removed later. The returned
 * InnerUnbinder must be unbound once: it detaches those listeners and nulls every bound field, and
 * a second call throws.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class SharedZBImgCommunityActivity$$ViewBinder<T extends SharedZBImgCommunityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'onClick'");
    target.previewImage = finder.castView(view, R.id.previewImage, "field 'previewImage'");
    unbinder.view2131231269 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is found under the id preivewText but stored in the field previewText; both
    // spellings have to stay as they are to match the layout and the field.
    target.previewText = finder.castView(finder.findRequiredView(source, R.id.preivewText, "field 'previewText'"), R.id.preivewText, "field 'previewText'");
    view = finder.findRequiredView(source, R.id.fabu_community, "field 'fabu_community' and method 'onClick'");
    target.fabu_community = finder.castView(view, R.id.fabu_community, "field 'fabu_community'");
    unbinder.view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // postTitle and biaoqian get no listener, so nothing for them is kept in the unbinder.
    target.postTitle = finder.castView(finder.findRequiredView(source, R.id.postTitle, "field 'postTitle'"), R.id.postTitle, "field 'postTitle'");
    target.biaoqian = finder.castView(finder.findRequiredView(source, R.id.biaoqian, "field 'biaoqian'"), R.id.biaoqian, "field 'biaoqian'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SharedZBImgCommunityActivity> implements Unbinder {
    private T target;

    View view2131231269;

    View view2131231002;

    View view2131230812;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: it is nulled after the first unbind, so a repeated
      // call fails here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the views stored in the unbinder rather than through the
      // target's fields, because this same pass nulls those fields.
      view2131231269.setOnClickListener(null);
      target.previewImage = null;
      target.previewText = null;
      view2131231002.setOnClickListener(null);
      target.fabu_community = null;
      view2131230812.setOnClickListener(null);
      target.back = null;
      target.postTitle = null;
      target.biaoqian = null;
    }
  }
}
