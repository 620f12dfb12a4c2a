/*
 * Binds the fragment's annotated view fields to views in an inflated layout and returns an object
 * that later clears them. bind looks up each required view by its resource id, casts it to the
 * field's declared type and assigns it. For the select button it also installs a click listener
 * that forwards to the fragment's onClick, and it stores that view on the unbinder so the listener
 * can be removed later. The unbinder is single-use: unbind nulls every bound field, detaches the
 * listener, then drops its reference to the fragment.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;

public class HighCrackFragment$$ViewBinder<T extends HighCrackFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup because the select button's view is stored on
        // it partway through binding.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.picture_select = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.picture_select, "field 'picture_select'"), R.id.picture_select, "field 'picture_select'");
        target.thrum_action = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.thrum_action, "field 'thrum_action'"), R.id.thrum_action, "field 'thrum_action'");
        target.use_liucheng = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.use_liucheng, "field 'use_liucheng'"), R.id.use_liucheng, "field 'use_liucheng'");
        // The button is kept in a local view because the field cast, the unbinder and the click
        // listener all need the same view.
        view = (View) finder.findRequiredView(source, R.id.select_this, "field 'select_this' and method 'onClick'");
        target.select_this = (Button) finder.castView(view, R.id.select_this, "field 'select_this'");
        unbinder.selectThisView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so onClick
        // does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.action_yulantu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.action_yulantu, "field 'action_yulantu'"), R.id.action_yulantu, "field 'action_yulantu'");
        target.animal_sound = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.animal_sound, "field 'animal_sound'"), R.id.animal_sound, "field 'animal_sound'");
        target.yinxiaotishi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yinxiaotishi, "field 'yinxiaotishi'"), R.id.yinxiaotishi, "field 'yinxiaotishi'");
        target.sound_off = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.sound_off, "field 'sound_off'"), R.id.sound_off, "field 'sound_off'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HighCrackFragment> implements Unbinder {
        private T target;

        /**
         * Set during bind; unbind needs it to detach the click listener after the fragment's own
         * field has been cleared.
         */
        View selectThisView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call fails here instead of touching a
            // released fragment.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.picture_select = null;
            target.thrum_action = null;
            target.use_liucheng = null;
            // Removing the listener stops the view from keeping the anonymous listener, which
            // holds the fragment as target.
            selectThisView.setOnClickListener(null);
            target.select_this = null;
            target.action_yulantu = null;
            target.animal_sound = null;
            target.yinxiaotishi = null;
            target.sound_off = null;
        }
    }
}
