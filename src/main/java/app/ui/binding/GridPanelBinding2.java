/*
 * Wraps a layout whose root is a LinearLayout holding a search bar and a GridView, and gives typed
 * access to both. The search bar is not kept as a plain view: bind wraps it in its own
 * ToolbarHeaderBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class GridPanelBinding2 {
    public final LinearLayout root;
    public final GridView gridView;
    public final ToolbarHeaderBinding searchBar;

    public GridPanelBinding2(LinearLayout root, ToolbarHeaderBinding searchBar, GridView gridView) {
        this.root = root;
        this.searchBar = searchBar;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from one and is not attached
     * anywhere.
     */
    public static GridPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.gridPanel2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks searchBar first, then gridView, so if both are absent the message names searchBar.
     * The root is cast to LinearLayout only after both are found, and that cast throws
     * ClassCastException for any other root type.
     */
    public static GridPanelBinding2 bind(View rootView) {
        int searchBarId = ResourceIds.searchBar;
        View searchBar = ViewBindings.findChildViewById(rootView, searchBarId);
        if (searchBar != null) {
            ToolbarHeaderBinding searchBarBinding = ToolbarHeaderBinding.bind(searchBar);
            int gridViewId = ResourceIds.gridView;
            GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, gridViewId);
            if (gridView != null) {
                return new GridPanelBinding2((LinearLayout) rootView, searchBarBinding, gridView);
            }
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.gridView));
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.searchBar));
    }
}
