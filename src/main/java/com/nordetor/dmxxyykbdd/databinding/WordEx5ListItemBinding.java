/*
 * Gives typed access to the three text views of the word_ex5_list_item layout, which has a
 * LinearLayout root. The inflate methods create the view tree, attach it to a parent only on
 * request, and call bind. bind checks tv, tv2 and tv3 in that order. It builds the binding only
 * when all three exist; otherwise it throws, naming the first id it failed to find.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class WordEx5ListItemBinding {

  private final LinearLayout rootView;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  private WordEx5ListItemBinding(LinearLayout rootView, TextView tv,
      TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordEx5ListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordEx5ListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.word_ex5_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WordEx5ListItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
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

      // For example, if tv and tv2 are found but tv3 is missing, id holds ResourceIds.tv3 at the
      // break, so the exception names tv3.
      id = ResourceIds.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new WordEx5ListItemBinding((LinearLayout) rootView, tv, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
