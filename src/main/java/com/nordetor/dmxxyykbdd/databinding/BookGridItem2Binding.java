/*
 * Gives typed access to one grid item layout, a LinearLayout root holding an image view and two
 * text views. The inflate methods build the view tree from the layout resource and pass its root
 * to bind. bind looks up each child by id, stops at the first one it cannot find, and stores the
 * found views in final fields.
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

public final class BookGridItem2Binding {

  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  public final TextView tv2;

  private BookGridItem2Binding(LinearLayout rootView, ImageView iv,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookGridItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new item root rather than the
    // parent, so bind gets the right view; the parent still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.book_grid_item2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookGridItem2Binding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      return new BookGridItem2Binding((LinearLayout) rootView, iv, tv, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
