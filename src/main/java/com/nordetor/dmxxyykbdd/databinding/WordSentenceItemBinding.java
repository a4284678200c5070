/*
 * Binds the layout LayoutIds.wordSentenceItem to typed references: a LinearLayout root, two
 * ImageViews and two TextViews. inflate creates the view tree and passes it to bind. bind can also
 * be given a tree that already exists. It looks up the four children in order and builds the
 * binding only when all are present, so callers can use every field without a null check.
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

public final class WordSentenceItemBinding {
  private final LinearLayout rootView;

  public final ImageView iv;

  public final ImageView lianxiIv;

  public final TextView tv;

  public final TextView tv2;

  private WordSentenceItemBinding(LinearLayout rootView, ImageView iv,
      ImageView lianxiIv, TextView tv, TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.lianxiIv = lianxiIv;
    this.tv = tv;
    this.tv2 = tv2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordSentenceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordSentenceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the false flag lets the attachToParent check
    // below decide whether addView is called, and that call requires a non-null parent.
    View root = inflater.inflate(LayoutIds.wordSentenceItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WordSentenceItemBinding.bind(root);
  }

  public static WordSentenceItemBinding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.lianxiIv;
      ImageView lianxiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lianxiIv == null) {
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

      // By this point every child is non-null; a root that is not a LinearLayout still throws
      // ClassCastException here.
      return new WordSentenceItemBinding((LinearLayout) rootView, iv, lianxiIv, tv, tv2);
    }
    // For example, if iv exists but lianxiIv does not, id equals ResourceIds.lianxiIv, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
