/*
 * Wraps a Toolbar-rooted view and its four required children. bind looks up each child by id in a
 * fixed order and, on the first null, throws with that id's resource name. The Toolbar itself is
 * not searched for; it is taken as the root, and several fields reuse it. Only bind is offered, so
 * the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  public final Toolbar rootView;
  public final LinearLayout leftLayout;
  public final LinearLayout rightLayout;
  public final ImageView logoImage;
  public final TextView toolbarTitle;
  public final Toolbar toolbar;
  // The screens hand the whole toolbar to the status-bar helpers under these names.
  public final Toolbar toolbarLayout;
  public final Toolbar statusBarView;
  public final Toolbar titleBar;
  public ToolbarBinding(Toolbar rootView, LinearLayout leftLayout, LinearLayout rightLayout,
      ImageView logoImage, TextView toolbarTitle, Toolbar toolbar) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.logoImage = logoImage;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbar;
    // toolbar, toolbarLayout, statusBarView, titleBar and rootView all refer to one Toolbar
    // instance.
    this.toolbarLayout = this.rootView;
    this.statusBarView = this.rootView;
    this.titleBar = this.rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that returned null. The throw after
    // the block turns that id into a resource name.
    missingId: {
      id = com.nordetor.resources.ResourceIds.leftLayout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.rightLayout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = com.nordetor.resources.ResourceIds.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast here because findChildViewById looks only among descendants and would
      // never return the root. If the root is not a Toolbar, the cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, leftLayout, rightLayout, logoImage, toolbarTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
