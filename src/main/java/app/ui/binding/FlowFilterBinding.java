/*
 * Holds direct references to the views of a FrameLayout-rooted layout, so callers can use them
 * without repeated id lookups. A caller either calls inflate, which inflates the layout and then
 * calls bind, or passes a root it inflated itself to bind. bind resolves each required child by id
 * and builds the holder, whose fields are set once. If a child is missing, bind throws with that
 * id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class FlowFilterBinding {
  public final FrameLayout rootView;
  public final Button cancelButton;
  public final FlowLayout tagLayout;
  public final FlowLayout keywordLayout;
  /**
   * Filled from the child whose id is ResourceIds.thumbImage, not from one named after this field.
   */
  public final ImageView playIcon;
  public final Button confirmButton;
  public final TextView hintText;
  public final Button resetButton;
  // Names the screens read these views by.
  public final Button submitButton;
  public FlowFilterBinding(FrameLayout rootView, Button cancelButton, FlowLayout tagLayout,
      FlowLayout keywordLayout, ImageView playIcon, Button confirmButton, TextView hintText,
      Button resetButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.tagLayout = tagLayout;
    this.keywordLayout = keywordLayout;
    this.playIcon = playIcon;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.resetButton = resetButton;
    // This is the same object as confirmButton, not a second view, so a listener set through
    // either name acts on one button.
    this.submitButton = this.confirmButton;
  }

  public static FlowFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that bind receives the layout root and not
    // the parent. Attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(
        com.nordetor.resources.LayoutIds.flowFilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowFilterBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out with id still
    // naming the missing view. One throw after the block therefore serves all seven checks. The
    // checks stop at the first gap: if both tagLayout and resetButton are absent, only tagLayout's
    // resource is named.
    missingId: {
      id = com.nordetor.resources.ResourceIds.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.tagLayout;
      FlowLayout tagLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.keywordLayout;
      FlowLayout keywordLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.thumbImage;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.resetButton;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout. findChildViewById searches only below the root, so
      // the root is cast rather than looked up.
      return new FlowFilterBinding((FrameLayout) rootView, cancelButton, tagLayout, keywordLayout,
          playIcon, confirmButton, hintText, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FrameLayout getRootView() {
    return rootView;
  }
}
