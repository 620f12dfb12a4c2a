/*
 * Binds AnswersBookActivity's views for the answers screen. Required views are found by id, cast,
 * and stored in the activity's fields. The result, again and close buttons get debouncing
 * listeners that all call the activity's single OnClick method, which tells them apart by view id.
 * InnerUnbinder records each view that received a listener, so unbind can detach those listeners
 * and null the fields once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.LinedEditText;

public class AnswersBookActivity$$ViewBinder<T extends AnswersBookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.actionbar_title = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbar_title'"), R.id.actionbar_title, "field 'actionbar_title'");
    // status_height is declared as a plain View, so it is stored without a cast.
    target.status_height = finder.findRequiredView(source, R.id.status_height, "field 'status_height'");
    // The result button is both a field and a click source, so it is cast and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.get_result, "field 'get_result' and method 'OnClick'");
    target.get_result = finder.castView(view, R.id.get_result, "field 'get_result'");
    unbinder.getResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern as the result button. The activity toggles the two buttons' visibility, and
    // both lead into OnClick.
    view = finder.findRequiredView(source, R.id.again_test, "field 'again_test' and method 'OnClick'");
    target.again_test = finder.castView(view, R.id.again_test, "field 'again_test'");
    unbinder.againTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field linedEditText is bound to the answer_edit id. The string names the field so an
    // error points at it.
    target.linedEditText = finder.castView(finder.findRequiredView(source, R.id.answer_edit, "field 'linedEditText'"), R.id.answer_edit, "field 'linedEditText'");
    // The containers and answer text view only need fields. The activity swaps their visibility
    // and text during the flip.
    target.answer_continaer = finder.castView(finder.findRequiredView(source, R.id.answer_continaer, "field 'answer_continaer'"), R.id.answer_continaer, "field 'answer_continaer'");
    target.answer_layout = finder.castView(finder.findRequiredView(source, R.id.answer_layout, "field 'answer_layout'"), R.id.answer_layout, "field 'answer_layout'");
    target.result_continaer = finder.castView(finder.findRequiredView(source, R.id.result_continaer, "field 'result_continaer'"), R.id.result_continaer, "field 'result_continaer'");
    target.your_daan = finder.castView(finder.findRequiredView(source, R.id.your_daan, "field 'your_daan'"), R.id.your_daan, "field 'your_daan'");
    // back_close has no field, only a listener. The unbinder therefore keeps this view, because
    // nothing on the activity references it.
    view = finder.findRequiredView(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the three clickable views. The views are kept because back_close would
   * otherwise be unreachable at unbind time.
   */
  protected static class InnerUnbinder<T extends AnswersBookActivity> implements Unbinder {
    private T target;

    View getResultView;

    View againTestView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a repeated unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each listener, so clicks no longer reach a destroyed
     * activity.
     */
    protected void unbind(T target) {
      target.actionbar_title = null;
      target.status_height = null;
      getResultView.setOnClickListener(null);
      target.get_result = null;
      againTestView.setOnClickListener(null);
      target.again_test = null;
      target.linedEditText = null;
      target.answer_continaer = null;
      target.answer_layout = null;
      target.result_continaer = null;
      target.your_daan = null;
      // back_close has no activity field, so only its listener is cleared.
      backCloseView.setOnClickListener(null);
    }
  }
}
