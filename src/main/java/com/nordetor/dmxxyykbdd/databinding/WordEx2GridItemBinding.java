/*
 * Gives typed access to the single image view in the word_ex2_grid_item layout, whose root is a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind either finds the image
 * by id and wraps it with the root, or throws a NullPointerException that names the id.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class WordEx2GridItemBinding {

  private final LinearLayout rootView;

  public final ImageView iv;

  private WordEx2GridItemBinding(LinearLayout rootView, ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordEx2GridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx2GridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_ex2_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx2GridItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new WordEx2GridItemBinding((LinearLayout) rootView, iv);
    }
    // This line is reached only through the break above, with id still holding ResourceIds.iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
