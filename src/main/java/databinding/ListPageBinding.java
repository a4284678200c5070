/*
 * Inflates the LayoutIds.test_history layout and binds its title bar, list container and ListView
 * into final fields. bind checks the required children in order and throws on the first one that
 * is absent, naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

/**
 * Binds the test history page: a title bar holding the back area, and the list of records.
 */
public final class ListPageBinding {
  public final LinearLayout rootView;

  public final RelativeLayout titleBar;

  public final LinearLayout listContainer;

  public final ListView listView;

  public ListPageBinding(LinearLayout rootView, RelativeLayout titleBar, LinearLayout listContainer,
      ListView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listContainer = listContainer;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout's own
    // root and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.test_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPageBinding bind(View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break carries the first missing id out to
    // the error message.
    missingId: {
      id = ResourceIds.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The list container is looked up under ResourceIds.backLayoutId.
      id = ResourceIds.backLayoutId;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ListPageBinding((LinearLayout) rootView, titleBar, listContainer, listView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
