/*
 * Binds the layout LayoutIds.wordOptionItem2 to typed references: a LinearLayout root holding an
 * ImageView, two nested LinearLayouts and two TextViews. inflate creates the view tree and passes
 * it to bind. bind resolves the five children in order and builds the binding only when each one
 * is present; otherwise it throws, naming the first missing id.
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

public final class WordOptionItem2Binding {
  private final LinearLayout rootView;

  public final ImageView img;

  /**
   * Held as a LinearLayout, so the view under this id in the layout must be a LinearLayout or a
   * subclass of it.
   */
  public final LinearLayout ivLl;

  public final LinearLayout ll;

  public final TextView tv;

  public final TextView tv2;

  private WordOptionItem2Binding(LinearLayout rootView, ImageView img,
      LinearLayout ivLl, LinearLayout ll, TextView tv,
      TextView tv2) {
    this.rootView = rootView;
    this.img = img;
    this.ivLl = ivLl;
    this.ll = ll;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordOptionItem2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordOptionItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and the false flag leaves the root unattached; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.wordOptionItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WordOptionItem2Binding.bind(root);
  }

  public static WordOptionItem2Binding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ResourceIds.ivLl;
      // The cast throws ClassCastException if the view under this id is not a LinearLayout; only a
      // missing view leads to the named-id exception below.
      LinearLayout ivLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivLl == null) {
        break missingId;
      }

      id = ResourceIds.ll;
      LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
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

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // throws ClassCastException at this point.
      return new WordOptionItem2Binding((LinearLayout) rootView, img, ivLl, ll, tv, tv2);
    }
    // If img is found but ivLl is not, id equals ResourceIds.ivLl, and ll, tv and tv2 are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
