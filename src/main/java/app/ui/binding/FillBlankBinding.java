/*
 * Binds the views of a layout whose root is a FrameLayout holding a FlowLayout, a list and two
 * buttons. inflate builds the tree and hands its root to bind. bind checks the four children in
 * order and either returns a populated instance or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class FillBlankBinding {
  public final FrameLayout rootView;

  /**
   * Typed as the library FlowLayout; the cast in bind fails if the layout uses another class under
   * this id.
   */
  public final FlowLayout tagFlowLayout;

  public final ListViewForScrollView listView;

  public final Button confirmButton;

  public final Button cancelButton;

  public FillBlankBinding(FrameLayout rootView, FlowLayout tagFlowLayout,
      ListViewForScrollView listView, Button confirmButton, Button cancelButton) {
    this.rootView = rootView;
    this.tagFlowLayout = tagFlowLayout;
    this.listView = listView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. The root is added after inflation so that bind
   * receives it rather than the parent. With attachToParent true, a null parent makes addView
   * throw NullPointerException.
   */
  public static FillBlankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fillBlank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tagFlowLayout, listView, confirmButton, cancelButton, and the first
   * missing one is reported. The FrameLayout cast happens only after all four are found.
   */
  public static FillBlankBinding bind(View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = ResourceIds.tagFlowLayoutId;
      FlowLayout tagFlowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = ResourceIds.listViewId;
      ListViewForScrollView listView =
          (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.confirmButtonId;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.cancelButtonId;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FillBlankBinding((FrameLayout) rootView, tagFlowLayout, listView, confirmButton,
          cancelButton);
    }
    // Uses the id left by the failed step and reports it by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
