/*
 * Binds the layout LayoutIds.wordListItem4 to typed references: a LinearLayout root, a
 * ListViewForScrollView, two nested LinearLayouts and four TextViews. inflate creates the views
 * and hands them to bind, and bind can also be called on a tree that already exists. Lookups run
 * in field order, and an instance is built only after every lookup succeeds. Otherwise bind
 * throws, naming the first id it could not find.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class WordListItem4Binding {
  private final LinearLayout rootView;

  /**
   * Typed as ListViewForScrollView rather than a framework class, so the layout must hold a view
   * of that class under this id.
   */
  public final ListViewForScrollView listview;

  public final LinearLayout lltvsentence;

  public final LinearLayout sentenceNoteLl;

  public final TextView tv;

  public final TextView tv2;

  public final TextView tv3;

  public final TextView tv4;

  private WordListItem4Binding(LinearLayout rootView,
      ListViewForScrollView listview, LinearLayout lltvsentence,
      LinearLayout sentenceNoteLl, TextView tv, TextView tv2,
      TextView tv3, TextView tv4) {
    this.rootView = rootView;
    this.listview = listview;
    this.lltvsentence = lltvsentence;
    this.sentenceNoteLl = sentenceNoteLl;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WordListItem4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WordListItem4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached, which keeps attachment
    // under the control of the flag checked next.
    View root = inflater.inflate(LayoutIds.wordListItem4, parent, false);
    // A true flag with a null parent fails at addView, so callers without a parent should use the
    // one-argument overload, which passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return WordListItem4Binding.bind(root);
  }

  public static WordListItem4Binding bind(View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = ResourceIds.listview;
      // The cast fails with ClassCastException if the view under this id is not a
      // ListViewForScrollView or a subclass of it; only a missing view leads to the named-id
      // exception.
      ListViewForScrollView listview = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = ResourceIds.lltvsentence;
      LinearLayout lltvsentence = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltvsentence == null) {
        break missingId;
      }

      id = ResourceIds.sentenceNoteLl;
      LinearLayout sentenceNoteLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sentenceNoteLl == null) {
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

      id = ResourceIds.tv4;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout; any other type
      // throws ClassCastException here, after all seven child lookups have succeeded.
      return new WordListItem4Binding((LinearLayout) rootView, listview, lltvsentence, sentenceNoteLl,
          tv, tv2, tv3, tv4);
    }
    // Reached only through a break, so id holds the first missing view; for example, a missing
    // sentenceNoteLl yields its name even if tv through tv4 are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
