/*
 * Gives typed access to the unit_list_father layout, whose root is a RelativeLayout holding two
 * text views and an image view held as groupState. The inflate methods create the tree, optionally
 * add it to a parent, and pass the root to bind. bind fetches alarmClockFatherTv, groupState and
 * tv2 in that order. It returns a binding only if all three are present; otherwise it throws,
 * naming the first one missing.
 */
package com.nordetor.dmxxyykbdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class UnitListFatherBinding {

  private final RelativeLayout rootView;

  public final TextView alarmClockFatherTv;

  public final ImageView groupState;

  public final TextView tv2;

  private UnitListFatherBinding(RelativeLayout rootView,
      TextView alarmClockFatherTv, ImageView groupState, TextView tv2) {
    this.rootView = rootView;
    this.alarmClockFatherTv = alarmClockFatherTv;
    this.groupState = groupState;
    this.tv2 = tv2;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static UnitListFatherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnitListFatherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the new RelativeLayout root, which is what bind
    // casts and wraps.
    View root = inflater.inflate(LayoutIds.unit_list_father, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnitListFatherBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // For example, if alarmClockFatherTv is found but groupState is not, id holds
    // ResourceIds.groupState when the break happens, so the exception names groupState.
    missingId: {
      id = ResourceIds.alarm_clock_father_tv;
      TextView alarmClockFatherTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmClockFatherTv == null) {
        break missingId;
      }

      id = ResourceIds.groupState;
      ImageView groupState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupState == null) {
        break missingId;
      }

      id = ResourceIds.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new UnitListFatherBinding((RelativeLayout) rootView, alarmClockFatherTv, groupState,
          tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
