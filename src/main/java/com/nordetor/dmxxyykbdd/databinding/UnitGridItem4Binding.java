/*
 * Gives typed access to the children of the unit_grid_item4 layout: an image view, a LinearLayout
 * held as lockLl, and two text views, all under a LinearLayout root. inflate creates the tree
 * without attaching it, then adds it to the parent if asked. bind resolves the four children in a
 * fixed order: iv, lockLl, tv, tv2. The first child that cannot be found ends the lookups and is
 * named in the exception, so a binding exists only when every field holds a view.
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

public final class UnitGridItem4Binding {

  private final LinearLayout rootView;

  public final ImageView iv;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem4Binding(LinearLayout rootView, ImageView iv,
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

  public static UnitGridItem4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.unit_grid_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem4Binding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // For example, if iv and lockLl are found but tv is not, id still holds ResourceIds.tv at the
    // break, so the message names tv and tv2 is never looked up.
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

      return new UnitGridItem4Binding((LinearLayout) rootView, iv, lockLl, tv, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
