/*
 * Gives typed access to the word_ex6_grid_item layout: an image view and two text views under a
 * LinearLayout root. inflate builds the tree from the resource and passes the root to bind. bind
 * can also be called directly on a view that is already inflated. It looks up iv, tv and tv2 in
 * order and returns a binding only when all are found; otherwise it throws with the name of the
 * first missing id.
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

public final class WordEx6GridItemBinding {

  private final LinearLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  public final TextView tv2;

  private WordEx6GridItemBinding(LinearLayout rootView, ImageView iv,
      TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordEx6GridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx6GridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root instead of the parent; the parent,
    // if given, still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.word_ex6_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx6GridItemBinding bind(View rootView) {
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

      return new WordEx6GridItemBinding((LinearLayout) rootView, iv, tv, tv2);
    }
    // This line runs only after a break, and id then holds the resource id of the first lookup
    // that returned null, which getResourceName turns into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
