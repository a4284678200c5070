/*
 * Gives typed access to the unit_grid_item6 layout: a LinearLayout root with an image view, a
 * LinearLayout held as lockLl, and two text views. Callers inflate the layout, or pass an existing
 * root to bind. bind fetches the children in the order iv, lockLl, tv, tv2 and hands all of them
 * to the private constructor. If any child is absent, no binding is built, and the first missing
 * id is reported.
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

public final class UnitGridItem6Binding {

  private final LinearLayout rootView;

  public final ImageView iv;

  public final LinearLayout lockLl;

  public final TextView tv;

  public final TextView tv2;

  private UnitGridItem6Binding(LinearLayout rootView, ImageView iv,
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

  public static UnitGridItem6Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitGridItem6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root itself, not the parent, because attachToRoot is false;
    // adding it to the parent happens on the next line, only on request.
    View root = inflater.inflate(LayoutIds.unit_grid_item6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitGridItem6Binding bind(View rootView) {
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

      return new UnitGridItem6Binding((LinearLayout) rootView, iv, lockLl, tv, tv2);
    }
    // getResourceName turns the numeric id into the resource's package:type/entry name, and the
    // message reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
