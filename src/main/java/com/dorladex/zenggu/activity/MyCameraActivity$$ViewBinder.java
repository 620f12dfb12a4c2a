/*
 * Binds the five views that MyCameraActivity needs. For each resource ID, bind finds the view in
 * the source, casts it to the type of the matching activity field and assigns it. It then returns
 * an unbinder that holds the target. Calling unbind on that unbinder nulls the same five fields.
 * It works only once, because the unbinder drops its target afterwards.
 */
package com.dorladex.zenggu.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import uk.co.senab.photoview.PhotoView;

public class MyCameraActivity$$ViewBinder<T extends MyCameraActivity>
    implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds only the target, since none of these views
    // gets a listener.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each field takes a lookup, then a cast. The string names the field for the library's error
    // message if the view is missing or has the wrong type. The camera_container view goes into
    // the field named surface.
    view = finder.findRequiredView(source, R.id.camera_container, "field 'surface'");
    target.surface = finder.castView(view, R.id.camera_container, "field 'surface'");
    view = finder.findRequiredView(source, R.id.scanner_light, "field 'scanner_light'");
    target.scanner_light = finder.castView(view, R.id.scanner_light, "field 'scanner_light'");
    view = finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.photo_container = finder.castView(view, R.id.photo_container, "field 'photo_container'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photo_view'");
    target.photo_view = finder.castView(view, R.id.photo_view, "field 'photo_view'");
    view = finder.findRequiredView(source, R.id.scanner_container, "field 'scanner_container'");
    target.scanner_container = finder.castView(view, R.id.scanner_container, "field 'scanner_container'");
    return (Unbinder) unbinder;
  }

  /**
   * bind gets its unbinder only through this method, so a subclass can supply its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyCameraActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after its fields are nulled, so a second call reaches the throw and
     * does not clear twice.
     */
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls exactly the fields that bind assigned, and in the same order.
     */
    protected void unbind(T target) {
      target.surface = null;
      target.scanner_light = null;
      target.photo_container = null;
      target.photo_view = null;
      target.scanner_container = null;
    }
  }
}
