/*
 * Binds a LinearLayout-rooted page layout. Twenty-five required views and one nested header
 * binding are resolved by id and kept in final fields. The no-parent inflate delegates to the
 * three-argument inflate, which inflates the layout and then calls bind; bind also accepts a root
 * inflated elsewhere. bind looks up the children in a fixed order, hands the header subtree to
 * ToolbarHeaderBinding.bind, and throws naming the first id it cannot find.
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
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;

public final class VideoPageBinding {
  public final LinearLayout rootView;
  /**
   * This field is not a view. It is the binding of the header subtree, built by
   * ToolbarHeaderBinding.bind from the view found under the titleBar id, and the header's own
   * views are reached through it.
   */
  public final ToolbarHeaderBinding titleBar;
  public final Button actionButton;
  public final ImageView backIcon;
  public final ImageView shareIcon;
  public final ImageView moreIcon;
  public final LinearLayout controlsLayout;
  public final LinearLayout infoLayout;
  public final LinearLayout contentLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView durationText;
  public final ImageView coverImage;
  public final ImageView playIcon;
  public final ImageView pauseIcon;
  public final LinearLayout bottomLayout;
  public final LinearLayout progressLayout;
  public final LinearLayout listLayout;
  public final TextView authorText;
  public final TextView timeText;
  public final TextView countText;
  public final RelativeLayout headerLayout;
  public final LinearLayout footerLayout;
  public final ImageView thumbImage;
  public final ScrollView scrollView;
  public final LinearLayout detailLayout;
  public final VideoView videoView;
  /**
   * Only stores references. Views passed here directly, bypassing bind, are not checked against
   * the layout.
   */
  public VideoPageBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar,
      Button actionButton, ImageView backIcon, ImageView shareIcon, ImageView moreIcon,
      LinearLayout controlsLayout, LinearLayout infoLayout, LinearLayout contentLayout,
      TextView titleText, TextView subtitleText, TextView durationText, ImageView coverImage,
      ImageView playIcon, ImageView pauseIcon, LinearLayout bottomLayout,
      LinearLayout progressLayout, LinearLayout listLayout, TextView authorText, TextView timeText,
      TextView countText, RelativeLayout headerLayout, LinearLayout footerLayout,
      ImageView thumbImage, ScrollView scrollView, LinearLayout detailLayout, VideoView videoView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.actionButton = actionButton;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.bottomLayout = bottomLayout;
    this.progressLayout = progressLayout;
    this.listLayout = listLayout;
    this.authorText = authorText;
    this.timeText = timeText;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.thumbImage = thumbImage;
    this.scrollView = scrollView;
    this.detailLayout = detailLayout;
    this.videoView = videoView;
  }

  /**
   * Passes a null parent, so the result is never attached. Layout params declared on the layout's
   * root element are also not applied, and the caller must add the view itself.
   */
  public static VideoPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so bind receives the page root and
    // not the parent. When a parent is given, it still supplies LayoutParams for the root. When
    // attachToParent is true, the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(
        com.nordetor.resources.LayoutIds.pageIndicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPageBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this labeled block
    // leaves it naming the missing view for the throw below. Checks run top to bottom and stop at
    // the first null: if both shareIcon and videoView are absent, only shareIcon is reported.
    missingId: {
      id = com.nordetor.resources.ResourceIds.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the header view was found, so it never receives null. Anything it throws
      // leaves this method before the remaining lookups run.
      ToolbarHeaderBinding titleBarBinding = ToolbarHeaderBinding.bind(titleBar);

      id = com.nordetor.resources.ResourceIds.actionButton;
      // If a view exists under the id but has another type, each cast fails with
      // ClassCastException rather than the missing-view message.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.backIcon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.shareIcon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.moreIcon;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.controlsLayout;
      LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.coverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.playIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.pauseIcon;
      ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.progressLayout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.listLayout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.authorText;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.thumbImage;
      // FlowFilterBinding reads this same id into its playIcon field. Each binding searches only
      // its own tree, so the two do not clash.
      ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.detailLayout;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.videoView;
      // This lookup runs last, so a layout lacking only the video view still runs every earlier
      // lookup and the header binding before failing.
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. findChildViewById never matches the root, so it is
      // cast rather than looked up.
      return new VideoPageBinding((LinearLayout) rootView, titleBarBinding, actionButton,
          backIcon, shareIcon, moreIcon, controlsLayout, infoLayout, contentLayout, titleText,
          subtitleText, durationText, coverImage, playIcon, pauseIcon, bottomLayout,
          progressLayout, listLayout, authorText, timeText, countText, headerLayout, footerLayout,
          thumbImage, scrollView, detailLayout, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same LinearLayout as the rootView field. It is typed narrower than View, so
   * callers need no cast.
   */
  public LinearLayout getRootView() {
    return rootView;
  }
}
