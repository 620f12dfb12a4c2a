/*
 * Connects a ConversationFragment to its inflated view. It looks up the list and empty-state views
 * by id and stores them on the fragment, and sends clicks on the add-friend and my-friend views
 * through debouncing listeners to the fragment's OnClick. It returns an InnerUnbinder that
 * remembers those two clickable views, so unbinding can clear the fields and detach both
 * listeners.
 */
package com.dorladex.zenggu.chatmodule.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class ConversationFragment$$ViewBinder<T extends ConversationFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view found below can be recorded on it,
        // because unbind needs those views to detach their listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.conversation_content = ((RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id
                        .conversation_content, "field 'conversation_content'"), R.id
                        .conversation_content,
                "field 'conversation_content'"));
        target.no_conversion =
                ((LinearLayout)finder.castView((View) finder.findRequiredView(
                        source, R.id.no_conversion, "field 'no_conversion'"), R.id.no_conversion,
                        "field 'no_conversion'"));
        // The description string goes into the library's failure message if the view with this id
        // is missing from the layout.
        View localView = (View) finder.findRequiredView(source, R.id.add_friend,
                "method 'OnClick'");
        unbinder.addFriend = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.my_friend, "method 'OnClick'");
        unbinder.myFriend = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can supply its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConversationFragment> implements Unbinder {
        private T target;

        View addFriend;

        View myFriend;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target field also acts as the "already unbound" flag. It is set to null after the
         * first call, so a second call throws instead of touching views twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears both view fields and removes the click listeners, so the old views no longer call
         * OnClick on the fragment.
         */
        protected void unbind(T target) {
            target.conversation_content = null;
            target.no_conversion = null;
            addFriend.setOnClickListener(null);
            myFriend.setOnClickListener(null);
        }
    }
}
