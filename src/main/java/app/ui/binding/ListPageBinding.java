/*
 * Binds the views of the list page layout: a nested header binding, a banner container, a
 * ListView, an icon, two text views, an action button and a footer layout. inflate creates the
 * layout and passes its root to bind. bind looks up each child by id in a fixed order and throws
 * on the first one absent. inflateAttached only forwards to inflate. The resulting object keeps
 * the references in public final fields for the screen to use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ListPageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout footerLayout;

  public ListPageBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarHeaderBinding headerBinding, @NonNull LinearLayout bannerLayout,
      @NonNull ListView listView, @NonNull ImageView icon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button actionButton,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.bannerLayout = bannerLayout;
    this.listView = listView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to supply layout params, with attachToRoot false. Attaching follows by
    // hand, so with attachToParent true parent must not be null.
    View root = inflater.inflate(LayoutIds.list_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the same result as inflate called with the same three arguments and does no other
    // work.
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id still set to that lookup's id. The later
    // lookups are skipped, and the message names that one view.
    missingId: {
      id = ResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the remaining seven lookups run.
      ToolbarHeaderBinding ui_binding_IncludedHeaderBinding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = ResourceIds.container;
      // The view under ResourceIds.container is held as bannerLayout. A view with that id that is
      // not a LinearLayout fails the cast with ClassCastException.
      LinearLayout bannerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The view under ResourceIds.titleText fills titleText here, while the view under
      // ResourceIds.subtitle fills subtitleText below.
      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.footer;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView must itself be a FrameLayout for
      // this cast to pass.
      return new ListPageBinding((FrameLayout) rootView, ui_binding_IncludedHeaderBinding_headerBinding, bannerLayout,
          listView, icon, titleText, subtitleText, actionButton, footerLayout);
    }
    // Converts the failed numeric id to its resource name, so the exception message shows a
    // readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
