/*
 * Binds a layout whose root is a ScrollView containing a nested header, an icon, a
 * ListViewForScrollView, two LinearLayouts, an avatar image and three text views. The inflate
 * overloads build the layout and give its root to bind. bind looks up the nine children in a fixed
 * order and leaves the labeled block at the first null; otherwise it passes them to the
 * constructor. The constructor also exposes bottomLayout under a second field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ToolbarHeaderBinding headerBinding;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ListViewForScrollView listView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;
  // Names the screens read these views by.
  public final LinearLayout wechatLayout;

  public ScrollListBinding(@NonNull ScrollView rootView, @NonNull ToolbarHeaderBinding headerBinding,
      @NonNull ImageView icon, @NonNull ListViewForScrollView listView,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.icon = icon;
    this.listView = listView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    // Gives bottomLayout a second field name, so both fields refer to one LinearLayout. It must
    // follow the assignment of bottomLayout, since a blank final field cannot be read before then.
    this.wechatLayout = this.bottomLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own ScrollView root is returned. parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scroll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup that failed, so the message after the block names the first
    // missing view. For example, if only the avatar is absent, id is ResourceIds.avatar and the
    // title, subtitle and price lookups are skipped.
    missingId: {
      id = ResourceIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarHeaderBinding ui_binding_IncludedHeaderBinding_headerBinding = ToolbarHeaderBinding.bind(headerBinding);

      id = ResourceIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      // The found view must be a ListViewForScrollView or a subclass, or the cast throws
      // ClassCastException.
      ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // This LinearLayout is stored both as bottomLayout and under the alias set in the
      // constructor.
      id = ResourceIds.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. rootView must be a ScrollView for this
      // cast.
      return new ScrollListBinding((ScrollView) rootView, ui_binding_IncludedHeaderBinding_headerBinding, icon,
          listView, topLayout, bottomLayout, avatarImage, titleText, subtitleText, priceText);
    }
    // Builds the message from the resource name of the failed id, then throws an unchecked
    // NullPointerException to the inflate or bind caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
