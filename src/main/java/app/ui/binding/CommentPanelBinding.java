/*
 * Holds typed references to the views of the comment_panel layout: a nested title bar, two
 * ListViewForScrollView lists, an icon, two buttons and three text views under a LinearLayout
 * root. inflate and inflateWithParent inflate the layout and hand its root to bind. bind looks
 * each child up by ID in a fixed order and builds the binding only when all nine are present,
 * otherwise it throws. The avatar field is a second name for the same ImageView object as
 * headerIcon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class CommentPanelBinding
{
	/**
	 * Built by ToolbarHeaderBinding.bind from the view found under ResourceIds.title_bar, so that
	 * bar's own children are reached through this nested binding.
	 */
	public final ToolbarHeaderBinding titleBar;

	public final TextView titleText;

	public final ListViewForScrollView firstList;

	public final ListViewForScrollView secondList;

	public final ImageView headerIcon;

	public final Button sendButton;

	public final TextView countText;

	public final Button cancelButton;

	public final TextView hintText;

	public final LinearLayout rootView;
	// Names the screens read these views by.
	public final ImageView avatar;

	public CommentPanelBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar, TextView titleText, ListViewForScrollView firstList, ListViewForScrollView secondList, ImageView headerIcon, Button sendButton, TextView countText, Button cancelButton, TextView hintText)
	{
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.titleText = titleText;
		this.firstList = firstList;
		this.secondList = secondList;
		this.headerIcon = headerIcon;
		this.sendButton = sendButton;
		this.countText = countText;
		this.cancelButton = cancelButton;
		this.hintText = hintText;
		// Must run after headerIcon is assigned, since placed earlier it would copy null;
		// afterwards both fields point at one ImageView.
		this.avatar = this.headerIcon;
	}

	public static CommentPanelBinding inflate(LayoutInflater inflater)
	{
		return inflateWithParent(inflater, null, false);
	}

	public static CommentPanelBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		int resId = LayoutIds.comment_panel;
		// Always inflated unattached, because with attaching on inflate returns the parent rather
		// than the layout's root, and bind needs that root.
		View root = inflater.inflate(resId, parent, false);
		if(attachToParent)
		{
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	// Looks up every required child view; throws naming the first one that is missing.
	public static CommentPanelBinding bind(View rootView)
	{
		// viewId is set before each lookup, so when a null check fails and control falls out of
		// the nest it still holds the ID of the view that was not found.
		int viewId;
		viewId = ResourceIds.title_bar;
		View titleBarView = ViewBindings.findChildViewById(rootView, viewId);
		if(titleBarView != null)
		{
			ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);
			viewId = ResourceIds.title_text;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
			if(titleText != null)
			{
				viewId = ResourceIds.list_view;
				ListViewForScrollView firstList = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, viewId);
				if(firstList != null)
				{
					viewId = ResourceIds.second_list;
					ListViewForScrollView secondList = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, viewId);
					if(secondList != null)
					{
						viewId = ResourceIds.header_icon;
						ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
						if(headerIcon != null)
						{
							viewId = ResourceIds.send_button;
							Button sendButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
							if(sendButton != null)
							{
								viewId = ResourceIds.count_text;
								TextView countText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
								if(countText != null)
								{
									viewId = ResourceIds.cancel_button;
									Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
									if(cancelButton != null)
									{
										viewId = ResourceIds.hint_text;
										TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
										if(hintText != null)
										{
											// The cast needs the layout's root to be a
											// LinearLayout; any other root type ends in
											// ClassCastException.
											return new CommentPanelBinding((LinearLayout) rootView, titleBar, titleText, firstList, secondList, headerIcon, sendButton, countText, cancelButton, hintText);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// getResourceName gives the full package:type/entry name; for example, if only hint_text
		// is missing, viewId is hint_text and the message ends with that ID's full name.
		String missingId = rootView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public LinearLayout getRootView()
	{
		return this.rootView;
	}
}
