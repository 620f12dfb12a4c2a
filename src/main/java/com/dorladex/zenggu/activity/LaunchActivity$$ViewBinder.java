package com.dorladex.zenggu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both views are required, so a missing id makes the lookup fail instead of leaving the field
    // null.
    target.splash_container = finder.castView(finder.findRequiredView(source, R.id.splash_container, "field 'splash_container'"), R.id.splash_container, "field 'splash_container'");
    target.copyright = finder.castView(finder.findRequiredView(source, R.id.copyright, "field 'copyright'"), R.id.copyright, "field 'copyright'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LaunchActivity> implements Unbinder {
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

    /**
     * Only the fields are cleared here, because bind set no listeners that would need detaching.
     */
    protected void unbind(T target) {
      target.splash_container = null;
      target.copyright = null;
    }
  }
}
