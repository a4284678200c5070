/*
 * Binds the dictation settings screen: a header found by titleBar and bound by its own binding,
 * then twenty-four views, each row a layout paired with its check icon, looked up from one id
 * table into one array. The constructor reads that array back by fixed positions, so the table in
 * bind and the indices in the constructor must stay in step. Any view not found stops binding with
 * a NullPointerException naming its resource id: the header is checked first, then the rows in
 * table order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

/**
 * Binds the dictation settings layout: the header and one row (layout + check icon) per interval,
 * repeat-count and order choice.
 */
public final class HomeLayoutBinding {
  public final LinearLayout rootView;

  public final ToolbarHeaderBinding title;
  public final LinearLayout intervalLayout1;
  public final ImageView intervalIcon1;
  public final LinearLayout intervalLayout2;
  public final ImageView intervalIcon2;
  public final LinearLayout intervalLayout3;
  public final ImageView intervalIcon3;
  public final LinearLayout intervalLayout4;
  public final ImageView intervalIcon4;
  public final LinearLayout intervalLayout5;
  public final ImageView intervalIcon5;
  public final LinearLayout modeLayout1;
  public final ImageView modeIcon1;
  public final LinearLayout modeLayout2;
  public final ImageView modeIcon2;
  public final LinearLayout modeLayout3;
  public final ImageView modeIcon3;
  public final LinearLayout modeLayout4;
  public final ImageView modeIcon4;
  public final LinearLayout modeLayout5;
  public final ImageView modeIcon5;
  public final LinearLayout pageLayout1;
  public final ImageView pageIcon1;
  public final LinearLayout pageLayout2;
  public final ImageView pageIcon2;

  /**
   * Private, so only bind builds it. views must hold the 24 entries in the id table's order, with
   * layouts at even indices and each icon at the odd index right after; for example views[10] is
   * modeLayout1 and views[11] is modeIcon1. Swapping a layout and its icon makes the cast throw
   * ClassCastException.
   */
  private HomeLayoutBinding(LinearLayout rootView, ToolbarHeaderBinding title, View[] views) {
    this.rootView = rootView;
    this.title = title;
    this.intervalLayout1 = (LinearLayout) views[0];
    this.intervalIcon1 = (ImageView) views[1];
    this.intervalLayout2 = (LinearLayout) views[2];
    this.intervalIcon2 = (ImageView) views[3];
    this.intervalLayout3 = (LinearLayout) views[4];
    this.intervalIcon3 = (ImageView) views[5];
    this.intervalLayout4 = (LinearLayout) views[6];
    this.intervalIcon4 = (ImageView) views[7];
    this.intervalLayout5 = (LinearLayout) views[8];
    this.intervalIcon5 = (ImageView) views[9];
    this.modeLayout1 = (LinearLayout) views[10];
    this.modeIcon1 = (ImageView) views[11];
    this.modeLayout2 = (LinearLayout) views[12];
    this.modeIcon2 = (ImageView) views[13];
    this.modeLayout3 = (LinearLayout) views[14];
    this.modeIcon3 = (ImageView) views[15];
    this.modeLayout4 = (LinearLayout) views[16];
    this.modeIcon4 = (ImageView) views[17];
    this.modeLayout5 = (LinearLayout) views[18];
    this.modeIcon5 = (ImageView) views[19];
    this.pageLayout1 = (LinearLayout) views[20];
    this.pageIcon1 = (ImageView) views[21];
    this.pageLayout2 = (LinearLayout) views[22];
    this.pageIcon2 = (ImageView) views[23];
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root by hand, so attachToParent true needs a non-null parent;
    // the one-argument overload passes a null parent and false.
    View root = inflater.inflate(LayoutIds.listen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the rows up in screen order and throws naming the first missing one.
   */
  public static HomeLayoutBinding bind(View rootView) {
    int id = ResourceIds.titleBar;
    View titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      ToolbarHeaderBinding title = ToolbarHeaderBinding.bind(titleView);
      // A new layout and icon pair goes in as two ids here plus two constructor fields at the
      // matching indices; inserting a pair in the middle shifts every later index in the
      // constructor.
      int[] ids = {
          ResourceIds.intervalLayout1,
          ResourceIds.intervalIcon1,
          ResourceIds.intervalLayout2,
          ResourceIds.intervalIcon2,
          ResourceIds.intervalLayout3,
          ResourceIds.intervalIcon3,
          ResourceIds.intervalLayout4,
          ResourceIds.intervalIcon4,
          ResourceIds.intervalLayout5,
          ResourceIds.intervalIcon5,
          ResourceIds.modeLayout1,
          ResourceIds.modeIcon1,
          ResourceIds.modeLayout2,
          ResourceIds.modeIcon2,
          ResourceIds.modeLayout3,
          ResourceIds.modeIcon3,
          ResourceIds.modeLayout4,
          ResourceIds.modeIcon4,
          ResourceIds.modeLayout5,
          ResourceIds.modeIcon5,
          ResourceIds.pageLayout1,
          ResourceIds.pageIcon1,
          ResourceIds.pageLayout2,
          ResourceIds.pageIcon2
      };
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
        // id is updated before each lookup so that the message below names the view that was
        // missing.
        id = ids[i];
        views[i] = ViewBindings.findChildViewById(rootView, id);
        if (views[i] == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      }
      return new HomeLayoutBinding((LinearLayout) rootView, title, views);
    }
    // Reached only when the header itself is missing, with id still holding titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
