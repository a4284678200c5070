/*
 * Wraps an inflated list-item layout in typed references to its image view, two linear layouts and
 * text view, so callers reach each child without repeated lookups. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an existing root
 * straight to bind. bind looks up the children in a fixed order and builds the binding only when
 * all four are present.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class WordUnitListItem2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout lockLl;

  @NonNull
  public final TextView tv;

  private WordUnitListItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout ll, @NonNull LinearLayout lockLl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ll = ll;
    this.lockLl = lockLl;
    this.tv = tv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordUnitListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordUnitListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the parent still supplies layout
    // params; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.word_unit_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordUnitListItem2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path with id still holding
    // the ID that was missing, e.g. if lock_ll is absent id equals ResourceIds.lock_ll when the
    // block is left.
    missingId: {
      id = ResourceIds.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIds.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = ResourceIds.lock_ll;
      LinearLayout lockLl = ViewBindings.findChildViewById(rootView, id);
      if (lockLl == null) {
        break missingId;
      }

      id = ResourceIds.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WordUnitListItem2Binding((LinearLayout) rootView, iv, ll, lockLl, tv);
    }
    // getResourceName turns the numeric ID into its resource name so the exception names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
