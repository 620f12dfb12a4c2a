/*
 * Connects the three view fields of a DiscoverFragment to the views with matching ids in its
 * layout, following Butter Knife's ViewBinder and Unbinder contracts. bind looks up each id
 * through the Finder, which requires the view to be present, then casts it to the field's type and
 * assigns it. It returns an InnerUnbinder that holds the fragment; calling unbind on it nulls the
 * same three fields and drops the reference, so it works once.
 */
package com.dorladex.zenggu.fragment.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorladex.zenggu.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.community_container, "field 'community_container'");
		target.community_container = finder.castView(view, R.id.community_container, "field 'community_container'");
		view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.reload_content, "field 'reload_content'");
		target.reload_content = finder.castView(view, R.id.reload_content, "field 'reload_content'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends DiscoverFragment> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call finds target already cleared and throws instead of nulling the fields
			// again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.community_container = null;
			target.mSwipeRefreshLayout = null;
			target.reload_content = null;
		}
	}
}
