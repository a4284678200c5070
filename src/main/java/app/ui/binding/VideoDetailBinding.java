/*
 * Holds typed references to the views of the video_detail layout: a nested title bar, a button, a
 * player container, a cover image, a scroll view, an info layout and a VideoView under a
 * LinearLayout root. Both inflate methods route through inflateWithParent to bind, which checks
 * the seven children in order and throws for the first one absent. phoneticButton is a second name
 * for playButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class VideoDetailBinding
{
	public final Button playButton;

	public final RelativeLayout playerContainer;

	public final ImageView coverImage;

	public final ScrollView scrollView;

	public final LinearLayout infoLayout;

	public final VideoView videoView;

	public final ToolbarHeaderBinding titleBar;

	public final LinearLayout rootView;
	// Names the screens read these views by.
	public final Button phoneticButton;

	public VideoDetailBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar, Button playButton, RelativeLayout playerContainer, ImageView coverImage, ScrollView scrollView, LinearLayout infoLayout, VideoView videoView)
	{
		this.rootView = rootView;
		this.titleBar = titleBar;
		this.playButton = playButton;
		this.playerContainer = playerContainer;
		this.coverImage = coverImage;
		this.scrollView = scrollView;
		this.infoLayout = infoLayout;
		this.videoView = videoView;
		// Set last so it copies the already assigned playButton; both names then share the one
		// Button found under ResourceIds.action_button.
		this.phoneticButton = this.playButton;
	}

	public static VideoDetailBinding inflate(LayoutInflater inflater)
	{
		return inflateWithParent(inflater, null, false);
	}

	public static VideoDetailBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		int resId = LayoutIds.video_detail;
		// Attach is false here so inflate returns the layout root, which bind expects; attaching
		// is done by hand next.
		View root = inflater.inflate(resId, parent, false);
		if(attachToParent)
		{
			// parent must be non-null when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	// Looks up every required child view; throws naming the first one that is missing.
	public static VideoDetailBinding bind(View rootView)
	{
		// Updated before each lookup, so a failed null check leaves it on the missing ID, e.g.
		// scroll_view when the first four views exist.
		int viewId;
		viewId = ResourceIds.title_bar;
		View titleBarView = ViewBindings.findChildViewById(rootView, viewId);
		if(titleBarView != null)
		{
			ToolbarHeaderBinding titleBar = ToolbarHeaderBinding.bind(titleBarView);
			viewId = ResourceIds.action_button;
			// The view under action_button is stored as playButton here, while VideoListBinding
			// binds the same ID as its backButton.
			Button playButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
			if(playButton != null)
			{
				viewId = ResourceIds.player_container;
				RelativeLayout playerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
				if(playerContainer != null)
				{
					viewId = ResourceIds.video_cover;
					ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
					if(coverImage != null)
					{
						viewId = ResourceIds.scroll_view;
						ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
						if(scrollView != null)
						{
							viewId = ResourceIds.content_layout;
							LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
							if(infoLayout != null)
							{
								viewId = ResourceIds.video_view;
								VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, viewId);
								if(videoView != null)
								{
									// Casting requires the layout's root to be a LinearLayout.
									return new VideoDetailBinding((LinearLayout) rootView, titleBar, playButton, playerContainer, coverImage, scrollView, infoLayout, videoView);
								}
							}
						}
					}
				}
			}
		}

		// Reached only when some lookup returned null; the message carries that resource's full
		// name.
		String missingId = rootView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public LinearLayout getRootView()
	{
		return this.rootView;
	}
}
