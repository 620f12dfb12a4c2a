/*
 * Connects FindFriendActivity's layout to its fields. bind looks up each view by id in the given
 * source, casts it to its field's type and stores it on the target, and wires four of those views
 * to the activity's OnClick. It returns an InnerUnbinder that remembers the four clickable views,
 * so a later unbind can detach their listeners and null every field that bind assigned; unbind may
 * run only once per bind.
 */
package com.dorladex.zenggu.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindFriendActivity$$ViewBinder<T extends FindFriendActivity> implements ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * field. castView then checks the view against the field's type. The description string names
   * both the field and the method when the view also gets a click listener.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.input_userid = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_userid, "field 'input_userid'"), R.id.input_userid, "field 'input_userid'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.find_user, "field 'find_user' and method 'OnClick'");
    target.find_user = (ImageView) finder.castView(view, R.id.find_user, "field 'find_user'");
    // Kept on the unbinder so unbind can still remove this listener after the target's field is
    // cleared.
    unbinder.findUserView = view;
    // All four listeners forward to the same target.OnClick, which tells the buttons apart by view
    // id. The debouncing base class drops a click that follows too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.send_request, "field 'send_request' and method 'OnClick'");
    target.send_request = (TextView) finder.castView(view, R.id.send_request, "field 'send_request'");
    unbinder.sendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.serach_result = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.serach_result, "field 'serach_result'"), R.id.serach_result, "field 'serach_result'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.user_headm = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_headm, "field 'user_headm'"), R.id.user_headm, "field 'user_headm'");
    target.recommend_container = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_container, "field 'recommend_container'"), R.id.recommend_container, "field 'recommend_container'");
    target.usernamem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.usernamem, "field 'usernamem'"), R.id.usernamem, "field 'usernamem'");
    target.sex_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sex_image, "field 'sex_image'"), R.id.sex_image, "field 'sex_image'");
    target.user_age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
    view = (View) finder.findRequiredView(source, R.id.change_friendlist, "field 'change_friendlist' and method 'OnClick'");
    target.change_friendlist = (TextView) finder.castView(view, R.id.change_friendlist, "field 'change_friendlist'");
    unbinder.changeFriendlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.result = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.result, "field 'result'"), R.id.result, "field 'result'");
    target.tuijian_friend = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.tuijian_friend, "field 'tuijian_friend'"), R.id.tuijian_friend, "field 'tuijian_friend'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind, plus the four views whose listeners must be removed; bind
   * sets those view fields directly.
   */
  protected static class InnerUnbinder<T extends FindFriendActivity> implements Unbinder {
    private T target;

    View findUserView;

    View sendRequestView;

    View backView;

    View changeFriendlistView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only check always runs. A second call finds target null and
     * throws, and target is cleared only after the field reset has finished.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: each clickable view loses its listener so it can no longer call into the
     * activity, and every bound field on the target is set to null.
     */
    protected void unbind(T target) {
      target.input_userid = null;
      findUserView.setOnClickListener(null);
      target.find_user = null;
      sendRequestView.setOnClickListener(null);
      target.send_request = null;
      target.serach_result = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.user_headm = null;
      target.recommend_container = null;
      target.usernamem = null;
      target.sex_image = null;
      target.user_age = null;
      changeFriendlistView.setOnClickListener(null);
      target.change_friendlist = null;
      target.result = null;
      target.tuijian_friend = null;
    }
  }
}
