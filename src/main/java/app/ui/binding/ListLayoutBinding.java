/*
 * Holds typed references to the list layout's root and six required children. inflate creates the
 * layout and hands its root to bind. bind finds each child by id and throws on the first missing
 * one before building the binding. The list is a ListViewForScrollView held alongside a
 * ScrollView, two TextViews and a Toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding {
	public final LinearLayout rootView;
	public final LinearLayout contentLayout;
	public final ListViewForScrollView listView;
	public final ScrollView scrollView;
	public final TextView emptyText;
	public final TextView emptySubtitle;
	public final Toolbar toolbar;

	public ListLayoutBinding(LinearLayout rootView, LinearLayout contentLayout, ListViewForScrollView listView,
			ScrollView scrollView, TextView emptyText, TextView emptySubtitle, Toolbar toolbar) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.listView = listView;
		this.scrollView = scrollView;
		this.emptyText = emptyText;
		this.emptySubtitle = emptySubtitle;
		this.toolbar = toolbar;
	}

	public static ListLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates with attachToRoot false and adds the root manually, so bind receives the layout
	 * root and not the parent. Passing attachToParent true with a null parent throws
	 * NullPointerException at addView.
	 */
	public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.list_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Lookups run in the order listed. If scrollView is missing, contentLayout and listView have
	 * already been found, id holds ResourceIds.scrollView, and the thrown message names that
	 * resource. The final cast needs the root to be a LinearLayout.
	 */
	public static ListLayoutBinding bind(View rootView) {
		int id;
		// Any missing child view leaves the block and reports the id last looked up
		missingId: {
			id = ResourceIds.contentLayout;
			LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = ResourceIds.listView;
			ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
			if (listView == null) {
				break missingId;
			}

			id = ResourceIds.scrollView;
			ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = ResourceIds.emptyText;
			TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null) {
				break missingId;
			}

			id = ResourceIds.emptySubtitle;
			TextView emptySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emptySubtitle == null) {
				break missingId;
			}

			id = ResourceIds.toolbar;
			// The cast is to the androidx.appcompat Toolbar, so the layout element must be that
			// class or a subclass.
			Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new ListLayoutBinding((LinearLayout) rootView, contentLayout, listView, scrollView, emptyText,
					emptySubtitle, toolbar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public LinearLayout getRootView() {
		return rootView;
	}
}
