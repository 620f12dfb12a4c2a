/*
 * Connects LoginActivity's layout views and click handling through ButterKnife. bind looks up each
 * required view in the source, casts it into the matching target field, and for the seven
 * clickable views stores the view in the returned InnerUnbinder and attaches a listener that
 * forwards to target.OnClick. Calling unbind on that InnerUnbinder undoes this by removing those
 * listeners and nulling the target fields, and it may be called only once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

/**
 * The type parameter accepts any LoginActivity subtype, so subclasses reuse the same field
 * bindings.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error. phone_num and password only get a field and no listener.
    target.phone_num = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.forgive_pwd, "field 'forgive_pwd' and method 'OnClick'");
    target.forgive_pwd = finder.castView(view, R.id.forgive_pwd, "field 'forgive_pwd'");
    // Keeping the view in the unbinder lets unbind remove its listener after target.forgive_pwd
    // has been nulled.
    unbinder.view2131689713 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession. All seven
    // listeners call the same target.OnClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'OnClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    unbinder.view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user, "field 'register_user' and method 'OnClick'");
    target.register_user = finder.castView(view, R.id.register_user, "field 'register_user'");
    unbinder.view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_login, "field 'qq_login' and method 'OnClick'");
    target.qq_login = finder.castView(view, R.id.qq_login, "field 'qq_login'");
    unbinder.view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo_login, "field 'weibo_login' and method 'OnClick'");
    target.weibo_login = finder.castView(view, R.id.weibo_login, "field 'weibo_login'");
    unbinder.view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_login, "field 'weixin_login' and method 'OnClick'");
    target.weixin_login = finder.castView(view, R.id.weixin_login, "field 'weixin_login'");
    unbinder.view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind(), so null means the bindings are already cleared.
     */
    private T target;

    View view2131689713;

    View view2131689714;

    View view2131689715;

    View view2131689610;

    View view2131689716;

    View view2131689717;

    View view2131689718;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having run, because the view fields are filled only there. Each listener is
     * removed from the stored view, and the matching target field is then cleared.
     */
    protected void unbind(T target) {
      target.phone_num = null;
      target.password = null;
      view2131689713.setOnClickListener(null);
      target.forgive_pwd = null;
      view2131689714.setOnClickListener(null);
      target.login = null;
      view2131689715.setOnClickListener(null);
      target.register_user = null;
      view2131689610.setOnClickListener(null);
      target.back = null;
      view2131689716.setOnClickListener(null);
      target.qq_login = null;
      view2131689717.setOnClickListener(null);
      target.weibo_login = null;
      view2131689718.setOnClickListener(null);
      target.weixin_login = null;
    }
  }
}
