/*
 * Binds the layout LayoutIds.wordOptionItem to typed references: a LinearLayout root, one
 * ImageView and one TextView. inflate builds the view tree and passes it to bind, which finds both
 * children by id and throws, naming the first one it lacks, instead of returning a binding with a
 * null field.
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

public final class WordOptionItemBinding {
  private final LinearLayout rootView;

  public final ImageView img;

  public final TextView tv;

  private WordOptionItemBinding(LinearLayout rootView, ImageView img,
      TextView tv) {
    this.rootView = rootView;
    this.img = img;
    this.tv = tv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordOptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only through addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.wordOptionItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WordOptionItemBinding.bind(root);
  }

  public static WordOptionItemBinding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ResourceIds.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Both children have been found here; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new WordOptionItemBinding((LinearLayout) rootView, img, tv);
    }
    // If img is missing, id is still ResourceIds.img, and the message names it without tv ever
    // being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
