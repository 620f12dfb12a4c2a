/*
 * Connects the six views of a conversation row to the ConversationHolder fields of the same names
 * and later disconnects them. bind looks up each id through the Finder, checks its type, assigns
 * the field and returns an unbinder that holds the target. Calling unbind nulls all six fields and
 * drops the target, so a second call fails.
 */
package com.dorladex.zenggu.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ConversationHolder$$ViewBinder<T extends ConversationAdapter.ConversationHolder>
		implements ViewBinder<T> {
	/**
	 * findRequiredView fails when the id is absent from source and names the field in its message.
	 * castView then checks that the view has the declared type.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.user_head_img = (CircleImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.user_head_img, "field 'user_head_img'"), R.id.user_head_img, "field 'user_head_img'");
		target.unread_count = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.unread_count, "field 'unread_count'"), R.id.unread_count, "field 'unread_count'");
		target.chat_nick_name = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.chat_nick_name, "field 'chat_nick_name'"), R.id.chat_nick_name, "field 'chat_nick_name'");
		target.chat_content = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.chat_content, "field 'chat_content'"), R.id.chat_content, "field 'chat_content'");
		target.time = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
		target.conversation_layout = (CardView) finder.castView(
				(View) finder.findRequiredView(source, R.id.conversation_layout, "field 'conversation_layout'"), R.id.conversation_layout, "field 'conversation_layout'");
		return unbinder;
	}

	/**
	 * A protected hook, so a subclass can return its own unbinder, for example one that clears
	 * extra fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends ConversationAdapter.ConversationHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Can be called only once. After the fields are cleared, target is set to null, so a
		 * repeat call throws.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Nulls exactly the six fields that bind assigned.
		 */
		protected void unbind(T target) {
			target.user_head_img = null;
			target.unread_count = null;
			target.chat_nick_name = null;
			target.chat_content = null;
			target.time = null;
			target.conversation_layout = null;
		}
	}
}
