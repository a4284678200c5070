/*
 * Binds a panel layout with a LinearLayout root to a nested toolbar header binding and a grid.
 * inflate delegates to inflateInto without a parent; inflateInto inflates the layout and gives the
 * root to bind. bind finds the toolbar, then the grid, and throws naming the first id that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class GridPanelBinding4 {
    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbar;
    public final GridView gridView;

    public GridPanelBinding4(LinearLayout rootView, ToolbarHeaderBinding toolbar, GridView gridView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.gridView = gridView;
    }

    public static GridPanelBinding4 inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static GridPanelBinding4 inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent; adding it
        // to the parent is left to the flag check below.
        View root = inflater.inflate(LayoutIds.gridPanelLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GridPanelBinding4 bind(View root) {
        // Reassigned before each lookup, so if the toolbar is found but the grid is not, the
        // message names the grid's id.
        int missingId;

        missingId = ResourceIds.toolbarHeaderId;
        View toolbar_comp = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
        if (toolbar_comp != null) {
            ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbar_comp);
            missingId = ResourceIds.gridViewId;
            GridView gridView = (GridView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (gridView != null) {
                // The root must be a LinearLayout or the cast throws ClassCastException.
                return new GridPanelBinding4((LinearLayout) root, toolbar, gridView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
