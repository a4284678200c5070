/*
 * Binds the layout LayoutIds.wordLrListItem to typed references: a LinearLayout root and four
 * TextViews, tv1 to tv4. The path runs from inflate through bind, and bind can also take a view
 * tree made elsewhere. It checks the children in numeric order and builds the binding only when
 * all four exist, so no field is ever null.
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

public final class WordLrListItemBinding {
  private final LinearLayout rootView;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  private WordLrListItemBinding(LinearLayout rootView, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordLrListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordLrListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent yields layout params that suit it, while false keeps the root
    // detached until the flag is checked.
    View root = inflater.inflate(LayoutIds.wordLrListItem, parent, false);
    // A true flag needs a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return WordLrListItemBinding.bind(root);
  }

  public static WordLrListItemBinding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      id = ResourceIds.tv4;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the view tree is a LinearLayout.
      return new WordLrListItemBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4);
    }
    // For example, if tv1 and tv2 exist but tv3 does not, id equals ResourceIds.tv3, and tv4 is
    // never looked up, so it is not reported even if it is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
