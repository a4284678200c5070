/*
 * Binds the views of the grid_pager layout to typed final fields so screens can reach them without
 * doing their own lookups. Callers can use either inflate method, which both end in bind, or pass
 * an already inflated root straight to bind. bind finds each required child by id in a fixed order
 * and wraps the included title bar in a ToolbarHeaderBinding. It stops at the first id it cannot
 * find, and the finished object holds only view references, with no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.nordetor.dmxxyykbdd.view.MyGridView;

import androidx.viewbinding.ViewBindings;

public final class GridPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding titleBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListViewForScrollView listView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final CustomViewPager viewPager;
  // Names the screens read these views by.
  public final LinearLayout resultLayout;
  /**
   * This field and resultLayout are the very same LinearLayout object as contentLayout, not
   * separate views. Changing visibility or children through any of the three names therefore
   * changes all of them. Each of them is non-null whenever contentLayout is.
   */
  public final LinearLayout bottomLayout;

  public GridPagerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding titleBar,
      @NonNull RelativeLayout headerLayout, @NonNull TextView subtitle,
      @NonNull MyGridView gridView, @NonNull LinearLayout contentLayout,
      @NonNull ListViewForScrollView listView, @NonNull LinearLayout footerLayout,
      @NonNull TextView infoText, @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.headerLayout = headerLayout;
    this.subtitle = subtitle;
    this.gridView = gridView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.infoText = infoText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.statusText = statusText;
    this.countText = countText;
    this.viewPager = viewPager;
    // These aliases read the contentLayout field after it has been assigned, so they must stay
    // below that assignment to hold the same reference.
    this.resultLayout = this.contentLayout;
    this.bottomLayout = this.contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params generated by that
    // parent. Attaching is done separately below, so when attachToParent is true the parent must
    // be non-null.
    View root = inflater.inflate(LayoutIds.grid_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPagerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so a break out of this labeled block lets the error below
    // name exactly the first missing view. Lookups run in the order the fields are declared. A
    // view found with the wrong type throws ClassCastException from its cast instead of the
    // missing-view error.
    missingId: {
      id = ResourceIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its own children are bound by
      // ToolbarHeaderBinding, which may throw for its own missing ids.
      ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);

      id = ResourceIds.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.grid_view;
      MyGridView gridView = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.list_view;
      ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ResourceIds.left_button;
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.right_button;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = ResourceIds.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.view_pager;
      CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of another type fails here even when
      // every child was found.
      return new GridPagerBinding((LinearLayout) rootView, binding_titleBar, headerLayout, subtitle,
          gridView, contentLayout, listView, footerLayout, infoText, leftButton, rightButton,
          statusText, countText, viewPager);
    }
    // For example, if title_bar and header_layout are found but subtitle is not, id equals
    // ResourceIds.subtitle at the break. The message then ends with that id's full name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
