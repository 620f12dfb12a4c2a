/*
 * Binds an EditBaseInfoDialog's views for Butter Knife. The title and input fields are looked up
 * by id and cast into place, and the confirm button also gets a debouncing listener that calls the
 * dialog's onClick. The returned InnerUnbinder holds the button so unbind can remove that listener
 * and clear all three fields; it refuses a second unbind.
 */
package com.dorladex.zenggu.custormview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class EditBaseInfoDialog$$ViewBinder<T extends EditBaseInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.title_name = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'title_name'"), R.id.title_name, "field 'title_name'");
    target.edit_content = finder.castView(finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'"), R.id.edit_content, "field 'edit_content'");
    View view;
    view = finder.findRequiredView(source, R.id.confirm_edit, "field 'confirm_edit' and method 'onClick'");
    target.confirm_edit = finder.castView(view, R.id.confirm_edit, "field 'confirm_edit'");
    // The button is kept here because unbind nulls target.confirm_edit but must still reach the
    // view to detach its listener.
    unbinder.confirmEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EditBaseInfoDialog> implements Unbinder {
    private T target;

    View confirmEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_name = null;
      target.edit_content = null;
      confirmEditView.setOnClickListener(null);
      target.confirm_edit = null;
    }
  }
}
