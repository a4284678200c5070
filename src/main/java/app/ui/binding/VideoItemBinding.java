/*
 * Holds typed references to the views of the video_item layout, whose root is a FrameLayout, found
 * through seventeen child lookups that include a nested toolbar, image icons, text fields and
 * three layouts. inflateWithParent inflates the layout and passes its root to bind, which checks
 * the children one by one in a fixed order and throws for the first missing one. Unlike the other
 * bindings here, it offers no single-argument inflate, so callers always pass a parent (or null)
 * and an attach flag. jiangbeiLayout is a second name for contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class VideoItemBinding
{
	public final ImageView coverImage;

	public final ImageView avatarImage;

	public final LinearLayout metaLayout;

	public final RelativeLayout contentLayout;

	public final LinearLayout actionLayout;

	public final ImageView likeIcon;

	public final ImageView shareIcon;

	public final TextView titleText;

	public final TextView authorText;

	public final ImageView playIcon;

	public final ImageView commentIcon;

	public final ImageView moreIcon;

	public final TextView viewCountText;

	public final TextView durationText;

	public final TextView dateText;

	public final TextView descText;

	/**
	 * Wraps the view found under ResourceIds.toolbar through ToolbarBinding.bind, not the
	 * ToolbarHeaderBinding the other bindings use.
	 */
	public final ToolbarBinding toolbar;

	public final FrameLayout rootView;
	// Names the screens read these views by.
	public final RelativeLayout jiangbeiLayout;

	/**
	 * The parameter order differs from the field declaration order, with toolbar fourth; callers
	 * must follow this signature, as bind does.
	 */
	public VideoItemBinding(FrameLayout rootView, ImageView coverImage, ImageView avatarImage, ToolbarBinding toolbar, LinearLayout metaLayout, RelativeLayout contentLayout, LinearLayout actionLayout, ImageView likeIcon, ImageView shareIcon, TextView titleText, TextView authorText, ImageView playIcon, ImageView commentIcon, ImageView moreIcon, TextView viewCountText, TextView durationText, TextView dateText, TextView descText)
	{
		this.rootView = rootView;
		this.coverImage = coverImage;
		this.avatarImage = avatarImage;
		this.toolbar = toolbar;
		this.metaLayout = metaLayout;
		this.contentLayout = contentLayout;
		this.actionLayout = actionLayout;
		this.likeIcon = likeIcon;
		this.shareIcon = shareIcon;
		this.titleText = titleText;
		this.authorText = authorText;
		this.playIcon = playIcon;
		this.commentIcon = commentIcon;
		this.moreIcon = moreIcon;
		this.viewCountText = viewCountText;
		this.durationText = durationText;
		this.dateText = dateText;
		this.descText = descText;
		// Assigned after contentLayout so the alias receives the real RelativeLayout, not null.
		this.jiangbeiLayout = this.contentLayout;
	}

	public static VideoItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		int resId = LayoutIds.video_item;
		// With attach false, the parent, if any, only supplies the root's layout params, and
		// inflate returns the item root that bind needs.
		View root = inflater.inflate(resId, parent, false);
		if(attachToParent)
		{
			// parent must not be null on this path.
			parent.addView(root);
		}
		return bind(root);
	}

	// Looks up every required child view; throws naming the first one that is missing.
	public static VideoItemBinding bind(View rootView)
	{
		// Holds the ID being sought; after a failed check control skips to the throw with this
		// value still set.
		int viewId;
		viewId = ResourceIds.cover_image;
		ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
		if(coverImage != null)
		{
			viewId = ResourceIds.avatar_image;
			ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
			if(avatarImage != null)
			{
				viewId = ResourceIds.toolbar;
				View toolbarView = ViewBindings.findChildViewById(rootView, viewId);
				if(toolbarView != null)
				{
					// The nested toolbar binding is built as soon as its view is found, before the
					// remaining fourteen lookups, so it is created even when a later lookup fails.
					ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
					viewId = ResourceIds.meta_layout;
					LinearLayout metaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
					if(metaLayout != null)
					{
						// Uses item_content_layout, not content_layout, and expects a
						// RelativeLayout; the cast throws if that ID names another view type.
						viewId = ResourceIds.item_content_layout;
						RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
						if(contentLayout != null)
						{
							viewId = ResourceIds.action_layout;
							LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
							if(actionLayout != null)
							{
								viewId = ResourceIds.like_icon;
								ImageView likeIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
								if(likeIcon != null)
								{
									viewId = ResourceIds.share_icon;
									ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
									if(shareIcon != null)
									{
										// Looks up item_title_text, an ID distinct from the
										// title_text used by the comment panel.
										viewId = ResourceIds.item_title_text;
										TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
										if(titleText != null)
										{
											viewId = ResourceIds.author_text;
											TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
											if(authorText != null)
											{
												viewId = ResourceIds.play_icon;
												ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
												if(playIcon != null)
												{
													viewId = ResourceIds.comment_icon;
													ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
													if(commentIcon != null)
													{
														viewId = ResourceIds.more_icon;
														ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
														if(moreIcon != null)
														{
															viewId = ResourceIds.view_count_text;
															TextView viewCountText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
															if(viewCountText != null)
															{
																viewId = ResourceIds.duration_text;
																TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
																if(durationText != null)
																{
																	viewId = ResourceIds.date_text;
																	TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
																	if(dateText != null)
																	{
																		viewId = ResourceIds.desc_text;
																		TextView descText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
																		if(descText != null)
																		{
																			// The layout's root must be a FrameLayout for this
																			// cast.
																			return new VideoItemBinding((FrameLayout) rootView, coverImage, avatarImage, toolbar, metaLayout, contentLayout, actionLayout, likeIcon, shareIcon, titleText, authorText, playIcon, commentIcon, moreIcon, viewCountText, durationText, dateText, descText);
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// For example, if every view but desc_text exists, viewId is still desc_text and the
		// message ends with its full resource name.
		String missingId = rootView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public FrameLayout getRootView()
	{
		return this.rootView;
	}
}
