/*
 * Binds the list_panel layout, a LinearLayout root holding an included title bar and a
 * scroll-friendly list view. inflate inflates the layout and passes its root to bind, which finds
 * both children by id and wraps the title bar in its own ToolbarHeaderBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding titleBar;

  @NonNull
  public final ListViewForScrollView listView;

  public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding titleBar,
      @NonNull ListViewForScrollView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. When attachToParent is true the root is added
    // to the parent below, so the parent must not be null.
    View root = inflater.inflate(LayoutIds.list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the exception after the labeled block reports the id
    // that failed. title_bar is checked and bound before list_view, so a missing title bar is
    // reported even if the list is also absent.
    int id;
    missingId: {
      id = ResourceIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);

      id = ResourceIds.list_view;
      ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListPanelBinding((LinearLayout) rootView, binding_titleBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
