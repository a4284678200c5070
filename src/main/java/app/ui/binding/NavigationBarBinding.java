/*
 * Binds the views of the navigation_bar layout to typed final fields. The layout has a
 * LinearLayout root with a toolbar, back, next and action buttons, an icon, a button group, a
 * ViewPager, two text views and a footer. Both inflate methods inflate the layout and pass its
 * root to bind, which finds every child by id in declaration order and throws on the first one
 * that is absent. Unlike the other bindings here it has no included title bar, so every field is a
 * view found directly in this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class NavigationBarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This field is filled from the bottom_layout id, not from an id named after the field.
   */
  @NonNull
  public final RelativeLayout footerLayout;
  // Names the screens read these views by.
  public final LinearLayout loadingLayout;

  public NavigationBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar,
      @NonNull Button backButton, @NonNull Button nextButton, @NonNull ImageView iconImage,
      @NonNull LinearLayout buttonGroup, @NonNull Button actionButton,
      @NonNull ViewPager viewPager, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.iconImage = iconImage;
    this.buttonGroup = buttonGroup;
    this.actionButton = actionButton;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    // loadingLayout is the very same object as buttonGroup, so toggling visibility through one
    // name toggles the other. Because it copies the field assigned just above, it must stay after
    // that line.
    this.loadingLayout = this.buttonGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root stays detached unless attachToParent adds it
    // below. In that case the parent must be non-null.
    View root = inflater.inflate(LayoutIds.navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path. Because id is set
    // just before each lookup, the reported name is that of the first missing view, in order from
    // toolbar through bottom_layout.
    missingId: {
      id = ResourceIds.toolbar;
      RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.back_button;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.next_button;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.button_group;
      LinearLayout buttonGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = ResourceIds.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.view_pager;
      // This lookup expects a ViewPager or a subclass of it. Any other view type fails the cast
      // with ClassCastException rather than with the missing-view error.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.bottom_layout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new NavigationBarBinding((LinearLayout) rootView, toolbar, backButton, nextButton,
          iconImage, buttonGroup, actionButton, viewPager, titleText, subtitleText, footerLayout);
    }
    // For example, with toolbar and back_button present but next_button absent, the break leaves
    // id equal to ResourceIds.next_button. getResourceName then turns that id into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
