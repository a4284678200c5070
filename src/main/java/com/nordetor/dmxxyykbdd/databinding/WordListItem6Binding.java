/*
 * Binds the layout LayoutIds.wordListItem6 to typed references: a LinearLayout root with three
 * ImageViews and three TextViews. inflate creates the view tree and delegates to bind, which can
 * also be used on views that already exist. Each child is looked up in turn, and the constructor
 * runs only when all six are present. A missing child raises an exception that names its id.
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

public final class WordListItem6Binding {
  private final LinearLayout rootView;

  public final ImageView collectIv;

  public final ImageView iv;

  public final ImageView selectIv;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  private WordListItem6Binding(LinearLayout rootView, ImageView collectIv,
      ImageView iv, ImageView selectIv, TextView tv,
      TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.iv = iv;
    this.selectIv = selectIv;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordListItem6Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordListItem6Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the root is
    // attached on the next step, and only when the flag asks for it.
    View root = inflater.inflate(LayoutIds.wordListItem6, parent, false);
    // addView is called on parent directly, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return WordListItem6Binding.bind(root);
  }

  public static WordListItem6Binding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.collectIv;
      ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.selectIv;
      ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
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

      id = ResourceIds.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Every child has been found by this point; the cast still throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new WordListItem6Binding((LinearLayout) rootView, collectIv, iv, selectIv, tv, tv2, tv3);
    }
    // For example, with collectIv and iv present but selectIv absent, id equals
    // ResourceIds.selectIv, so the message names selectIv and tv through tv3 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
