/*
 * Holds typed references to the views of the video_list layout: a nested title bar, a button, a
 * ListViewForScrollView, a scroll view, a content layout and a VideoView under a LinearLayout
 * root. inflate and inflateWithParent feed the inflated root to bind, which checks the six
 * children in order and throws for the first one missing. videoLayout names the same LinearLayout
 * as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class VideoListBinding
{
	public final LinearLayout rootView;

	public final ToolbarHeaderBinding titleBar;

	public final Button backButton;

	public final ListViewForScrollView listView;

	public final ScrollView scrollContainer;

	public final LinearLayout contentLayout;

	public final VideoView videoView;
	// Names the screens read these views by.
	public final LinearLayout videoLayout;

	public VideoListBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar, Button backButton, ListViewForScrollView listView, ScrollView scrollContainer, LinearLayout contentLayout, VideoView videoView)
	{
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.backButton = backButton;
		this.listView = listView;
		this.scrollContainer = scrollContainer;
		this.contentLayout = contentLayout;
		this.videoView = videoView;
		// Must follow the contentLayout assignment, otherwise the alias would be null.
		this.videoLayout = this.contentLayout;
	}

	public static VideoListBinding inflate(LayoutInflater inflater)
	{
		return inflateWithParent(inflater, null, false);
	}

	public static VideoListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		int resId = LayoutIds.video_list;
		// Inflated unattached so the returned view is the layout root, not the parent.
		View root = inflater.inflate(resId, parent, false);
		if(attachToParent)
		{
			// attachToParent true needs a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	// Looks up every required child view; throws naming the first one that is missing.
	public static VideoListBinding bind(View rootView)
	{
		int viewId;
		viewId = ResourceIds.title_bar;
		View titleBarView = ViewBindings.findChildViewById(rootView, viewId);
		if(titleBarView != null)
		{
			ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);
			viewId = ResourceIds.action_button;
			// The same action_button ID that VideoDetailBinding binds as playButton.
			Button backButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
			if(backButton != null)
			{
				viewId = ResourceIds.list_view;
				ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, viewId);
				if(listView != null)
				{
					// The scroll_view lookup comes after list_view, so if both are absent the
					// error names list_view, the first missing in this order.
					viewId = ResourceIds.scroll_view;
					ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
					if(scrollContainer != null)
					{
						viewId = ResourceIds.content_layout;
						LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
						if(contentLayout != null)
						{
							viewId = ResourceIds.video_view;
							VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, viewId);
							if(videoView != null)
							{
								// The cast requires the layout's root to be a LinearLayout.
								return new VideoListBinding((LinearLayout) rootView, titleBar, backButton, listView, scrollContainer, contentLayout, videoView);
							}
						}
					}
				}
			}
		}

		// viewId still holds the ID of the lookup that failed.
		String missingId = rootView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public LinearLayout getRootView()
	{
		return this.rootView;
	}
}
