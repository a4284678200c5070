/*
 * Holds typed references to the views of one inflated panel layout: three buttons, a nested header
 * binding, an icon, a content container and four text views. The static inflate overloads create
 * the layout and hand its root to bind. bind looks up each required child by id, stops at the
 * first one not found, and otherwise passes all of them to the constructor. Screens then reach the
 * views through the public final fields or getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView footerText;
  // Names the screens read these views by.
  public final TextView indexText;

  public ButtonPanelBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull ToolbarHeaderBinding headerBinding, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footerText = footerText;
    // Makes indexText refer to the same TextView as titleText, so changing the view through either
    // field changes one view. It has to follow the assignment of titleText, because a blank final
    // field cannot be read before it is assigned.
    this.indexText = this.titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while still passing parent, so parent only supplies layout
    // params for the root. The returned View is then the layout's own root, which bind needs in
    // order to find the children under it.
    View root = inflater.inflate(LayoutIds.button_panel_layout, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, for the error message below.
    int id;
    // The lookups run in order and leave the block on the first null, so only the first missing
    // view is reported. For example, if secondButton is absent, the thirdButton and later lookups
    // never run and id stays ResourceIds.secondButton.
    missingId: {
      id = ResourceIds.firstButton;
      // If a view with this id exists but is not a Button, the cast throws ClassCastException
      // instead of the missing-view error.
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is first checked as a plain View, then wrapped by ToolbarHeaderBinding.bind
      // before the remaining lookups run.
      ToolbarHeaderBinding ui_binding_IncludedHeaderBinding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = ResourceIds.buttonTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.buttonIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Fields are filled by these lookups, not by matching names. The view under
      // ResourceIds.titleText goes into subtitleText, and the one under ResourceIds.subtitle goes
      // into priceText.
      id = ResourceIds.titleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView itself must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new ButtonPanelBinding((FrameLayout) rootView, firstButton, secondButton, thirdButton,
          ui_binding_IncludedHeaderBinding_headerBinding, titleText, icon, contentLayout,
          subtitleText, priceText, footerText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
