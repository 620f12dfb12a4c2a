/*
 * Connects PlayVideoActivity's layout to its fields and click handler. bind looks up each required
 * view in the source through the finder and casts it into the matching field of the target. For
 * the three clickable views it also records the view on an InnerUnbinder and attaches a debouncing
 * listener that forwards to target.OnClick. The returned InnerUnbinder is the only handle for
 * undoing this, and its unbind clears the fields and listeners once.
 */
package com.dorladex.zenggu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target,
                         Object source) {
        // Created before any lookup so each clickable view can be stored on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.content_text = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.content_text,
                        "field 'content_text'"), R.id.content_text,
                "field 'content_text'");
        // The same view serves both the field and the listener, so it is looked up once; the
        // description string names both for the error findRequiredView raises when the id is
        // absent from the source.
        View view = (View) finder.findRequiredView(source,
                R.id.fabu_shequ, "field 'fabu_shequ' and method 'OnClick'");
        target.fabu_shequ = (Button) finder
                .castView(view, R.id.fabu_shequ, "field 'fabu_shequ'");
        // Kept so unbind can later remove this listener without looking the view up again.
        unbinder.view2131231003 = view;
        // The debouncing listener drops repeat clicks that arrive while one is being handled; all
        // three views forward to the single OnClick method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shareBtn,
                "field 'shareBtn' and method 'OnClick'");
        target.shareBtn = (ImageView) finder
                .castView(view, R.id.shareBtn, "field 'shareBtn'");
        unbinder.view2131231360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back,
                "field 'back' and method 'OnClick'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        unbinder.view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can supply its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PlayVideoActivity>
            implements Unbinder {
        private T target;
        View view2131231003;
        View view2131231360;
        View view2131230812;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call fails here instead of
            // touching already cleared fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Each stored view loses its listener alongside the field it was bound to, so none of them
         * can still call OnClick on a released activity.
         */
        protected void unbind(final T target) {
            target.content_text = null;
            view2131231003.setOnClickListener(null);
            target.fabu_shequ = null;
            view2131231360.setOnClickListener(null);
            target.shareBtn = null;
            view2131230812.setOnClickListener(null);
            target.back = null;
        }
    }
}
