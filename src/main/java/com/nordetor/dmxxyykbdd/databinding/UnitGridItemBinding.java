/*
 * Gives typed access to the unit_grid_item layout: an image view, a LinearLayout held as lockLl,
 * and two text views inside a LinearLayout root. inflate builds the tree, attaches it only if
 * asked, and passes the root to bind. bind resolves each child by id in declaration order and
 * builds the binding only after all four are found; otherwise it throws with the name of the first
 * missing id.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class UnitGridItemBinding {

  private final LinearLayout rootView;

  public final ImageView iv;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  /**
   * Private, so a binding is only made by bind after each view has been found; the fields are
   * therefore never null.
   */
  private UnitGridItemBinding(LinearLayout rootView, ImageView iv,
      LinearLayout lockLl, TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.lockLl = lockLl;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  public static UnitGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.unit_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.lock_ll;
      LinearLayout lockLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockLl == null) {
        break missingId;
      }

      id = ResourceIds.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = ResourceIds.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UnitGridItemBinding((LinearLayout) rootView, iv, lockLl, tv, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
