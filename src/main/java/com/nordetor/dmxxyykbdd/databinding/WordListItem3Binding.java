/*
 * Binds the row layout LayoutIds.wordListItem3 to typed references: its LinearLayout root plus
 * four ImageViews and three TextViews, held in final fields. A caller either calls inflate, which
 * builds the view tree and passes it to bind, or calls bind on a tree it already has. bind looks
 * up each child in a fixed order and creates an instance only when all seven are found, so a
 * returned binding never holds a null field.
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

public final class WordListItem3Binding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the given view to that type.
   */
  private final LinearLayout rootView;

  public final ImageView collectIv;

  public final ImageView doIv;

  public final ImageView finishIv;

  public final ImageView selectIv;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private WordListItem3Binding(LinearLayout rootView, ImageView collectIv,
      ImageView doIv, ImageView finishIv, ImageView selectIv,
      TextView tv, TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.doIv = doIv;
    this.finishIv = finishIv;
    this.selectIv = selectIv;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordListItem3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordListItem3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false leaves the
    // root unattached; attaching happens below if asked for.
    View root = inflater.inflate(LayoutIds.wordListItem3, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return WordListItem3Binding.bind(root);
  }

  public static WordListItem3Binding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.collectIv;
      ImageView collectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = ResourceIds.doIv;
      ImageView doIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doIv == null) {
        break missingId;
      }

      id = ResourceIds.finishIv;
      ImageView finishIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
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

      return new WordListItem3Binding((LinearLayout) rootView, collectIv, doIv, finishIv, selectIv,
          tv, tv2, tv3);
    }
    // Turns the numeric id into its resource name for the message; for example, if collectIv is
    // found but doIv is not, id equals ResourceIds.doIv and the views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
