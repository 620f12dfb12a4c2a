/*
 * Binds each view of a SharedCommunityActivity layout by id into the activity's fields and sends
 * clicks on the preview image, the publish button and the back button to the activity's single
 * onClick method. bind looks up and casts every view in turn, and it records the three clickable
 * views on an InnerUnbinder. The unbinder later removes those click listeners and nulls every
 * bound field, and it can do so only once.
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
import com.dorladex.zenggu.customview.MyGridView;

public class SharedCommunityActivity$$ViewBinder<T extends SharedCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as it is bound. The same object is then returned to the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without any one of these six ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tag_grid_view, "field 'tag_grid_view'");
    target.tag_grid_view = finder.castView(view, R.id.tag_grid_view, "field 'tag_grid_view'");
    view = finder.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'onClick'");
    target.previewImage = finder.castView(view, R.id.previewImage, "field 'previewImage'");
    unbinder.previewImageView = view;
    // A debouncing listener drops a rapid repeat tap instead of passing it to onClick twice. All
    // three clickable views share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.preivewText, "field 'previewText'");
    target.previewText = finder.castView(view, R.id.preivewText, "field 'previewText'");
    view = finder.findRequiredView(source, R.id.fabu_community, "field 'fabu_community' and method 'onClick'");
    target.fabu_community = finder.castView(view, R.id.fabu_community, "field 'fabu_community'");
    unbinder.fabuCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.postTitle, "field 'postTitle'");
    target.postTitle = finder.castView(view, R.id.postTitle, "field 'postTitle'");
    view = finder.findRequiredView(source, R.id.biaoqian, "field 'biaoqian'");
    target.biaoqian = finder.castView(view, R.id.biaoqian, "field 'biaoqian'");
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass binder return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SharedCommunityActivity> implements Unbinder {
    private T target;

    View previewImageView;

    View fabuCommunityView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tag_grid_view = null;
      // The listeners are cleared through the views saved at bind time, because the matching
      // target fields are nulled in this same method.
      previewImageView.setOnClickListener(null);
      target.previewImage = null;
      target.previewText = null;
      fabuCommunityView.setOnClickListener(null);
      target.fabu_community = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.postTitle = null;
      target.biaoqian = null;
    }
  }
}
