/*
 * Binds the layout LayoutIds.wordListItem1 to typed references: its LinearLayout root and three
 * TextViews. inflate builds the view tree and passes it to bind, which finds each TextView by id
 * in turn and throws, naming the first id it lacks, instead of returning a partly filled binding.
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

public final class WordListItemBinding {
  private final LinearLayout rootView;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  private WordListItemBinding(LinearLayout rootView, TextView tv,
      TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The resource used is wordListItem1, so edits to the views bound here belong in that layout.
    View root = inflater.inflate(LayoutIds.wordListItem1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WordListItemBinding.bind(root);
  }

  public static WordListItemBinding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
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

      id = ResourceIds.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast requires the root of the view tree to be a LinearLayout; any other root type
      // throws ClassCastException even though all three children were found.
      return new WordListItemBinding((LinearLayout) rootView, tv, tv2, tv3);
    }
    // id still holds the id from the failed step; if tv is found but tv2 is not, the message names
    // tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
