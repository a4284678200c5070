/*
 * Binds the flow dialog layout's views into one holder: inflate builds the view tree and passes
 * its root to bind, which looks up seven child views by resource ID in a fixed order and fails
 * with a NullPointerException naming the first ID it cannot find. The fields are final and set
 * once in the constructor, and submitButton is a second name for the actionButton object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class FlowDialogBinding2 {
  public final FrameLayout rootView;

  public final Button confirmButton;

  public final FlowLayout flowLayout1;

  public final FlowLayout flowLayout2;

  public final ImageView imageView;

  public final Button actionButton;

  public final TextView textView;

  public final Button closeButton;

  // The fill-blank screen submits with the action button.
  public final Button submitButton;

  public FlowDialogBinding2(FrameLayout rootView, Button confirmButton, FlowLayout flowLayout1,
      FlowLayout flowLayout2, ImageView imageView, Button actionButton, TextView textView,
      Button closeButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.flowLayout1 = flowLayout1;
    this.flowLayout2 = flowLayout2;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.textView = textView;
    this.closeButton = closeButton;
    // Not looked up separately: submitButton holds the same Button as actionButton, so a click
    // listener set through either name replaces one set through the other.
    this.submitButton = actionButton;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FlowDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater only takes layout parameters from parent;
    // attaching happens through addView, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(LayoutIds.flowDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowDialogBinding2 bind(View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      id = ResourceIds.confirmButton;
      // The generic lookup casts on assignment, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.flowLayout1;
      FlowLayout flowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.flowLayout2;
      FlowLayout flowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FlowDialogBinding2((FrameLayout) rootView, confirmButton, flowLayout1, flowLayout2,
          imageView, actionButton, textView, closeButton);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; when several
    // views are absent, the first in the order above is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
