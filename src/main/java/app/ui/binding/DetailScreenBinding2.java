/*
 * Holds typed references to the views of one inflated detail layout whose root is a ScrollView.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by resource id and binds the included toolbar through its own binding class. It then
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Every field is final and set once in the constructor, so an instance does not change after bind
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding2 {
  /**
   * The same view that was passed to bind, cast to ScrollView; getRoot hands it to a caller to use
   * as content or to add to a container.
   */
  public final ScrollView rootView;

  public final Button backButton;

  public final Button saveButton;

  /**
   * A nested binding for the included toolbar, resolved by ToolbarBinding2.bind on that child view.
   */
  public final ToolbarBinding2 toolbarBinding;

  public final LinearLayout headerLayout;

  /**
   * A list type from the app's own view package rather than the framework ListView; bind casts the
   * found view to it, so the layout must declare that class under this id or the cast throws
   * ClassCastException.
   */
  public final ListViewForScrollView listView;

  public final LinearLayout infoLayout;

  public final ImageView photoView;

  public final TextView nameText;

  public final LinearLayout ratingLayout;

  public final LinearLayout tagsLayout;

  public final TextView dateText;

  public final TextView authorText;

  public final TextView summaryText;

  public final TextView viewCountText;

  public final TextView likeCountText;

  public final TextView shareText;

  public final TextView descriptionText;

  /**
   * Only stores references. bind calls it after every lookup has succeeded, so instances from bind
   * carry no null fields; calling it directly skips those checks.
   */
  public DetailScreenBinding2(ScrollView rootView, Button backButton, Button saveButton,
      ToolbarBinding2 toolbarBinding, LinearLayout headerLayout, ListViewForScrollView listView,
      LinearLayout infoLayout, ImageView photoView, TextView nameText, LinearLayout ratingLayout,
      LinearLayout tagsLayout, TextView dateText, TextView authorText, TextView summaryText,
      TextView viewCountText, TextView likeCountText, TextView shareText,
      TextView descriptionText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.toolbarBinding = toolbarBinding;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.infoLayout = infoLayout;
    this.photoView = photoView;
    this.nameText = nameText;
    this.ratingLayout = ratingLayout;
    this.tagsLayout = tagsLayout;
    this.dateText = dateText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.viewCountText = viewCountText;
    this.likeCountText = likeCountText;
    this.shareText = shareText;
    this.descriptionText = descriptionText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  public static DetailScreenBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterwards, so bind
   * receives the layout's own root rather than the parent that inflate would return when
   * attaching. Passing parent still lets the inflater build layout params for the root. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.detailScreen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id in a fixed order and stops at the first one that is
   * missing. For example, if both the save button and the list are absent, the block breaks at the
   * save button, so only its name appears in the exception.
   */
  public static DetailScreenBinding2 bind(View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = ResourceIds.backButtonId;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.saveButtonId;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View and only then handed to its own
      // binding, so the nested bind is never called with null.
      id = ResourceIds.contentToolbarId;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      id = ResourceIds.detailHeaderLayoutId;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.listViewId;
      ListViewForScrollView listView =
          (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.infoLayoutId;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.photoViewId;
      ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.nameTextId;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ratingLayoutId;
      LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = ResourceIds.tagsLayoutId;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ResourceIds.dateTextId;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.authorTextId;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = ResourceIds.summaryTextId;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.viewCountTextId;
      TextView viewCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = ResourceIds.likeCountTextId;
      TextView likeCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = ResourceIds.shareTextId;
      TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = ResourceIds.descriptionTextId;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root of another type fails with
      // ClassCastException only once all children were found.
      return new DetailScreenBinding2((ScrollView) rootView, backButton, saveButton, binding_toolbar, headerLayout, listView, infoLayout, photoView, nameText, ratingLayout, tagsLayout, dateText, authorText, summaryText, viewCountText, likeCountText, shareText, descriptionText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
