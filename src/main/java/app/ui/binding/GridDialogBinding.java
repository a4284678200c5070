/*
 * Binds a dialog layout with a LinearLayout root to its action button, a nested toolbar header
 * binding, a grid and a footer. inflate is inflateInto with no parent and no attaching.
 * inflateInto inflates the layout, optionally adds it to the parent and passes the root to bind,
 * which resolves the four ids in order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class GridDialogBinding {
    public final LinearLayout rootView;
    public final Button actionButton;
    public final ToolbarHeaderBinding toolbar;
    public final GridView gridView;
    public final LinearLayout footer;

    public GridDialogBinding(LinearLayout rootView, Button actionButton, ToolbarHeaderBinding toolbar, GridView gridView, LinearLayout footer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.gridView = gridView;
        this.footer = footer;
    }

    /**
     * With attachToParent false the null parent is never dereferenced, and the inflated view gets
     * no layout parameters from a container.
     */
    public static GridDialogBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    public static GridDialogBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, so bind receives it;
        // attaching happens in the next step instead of inside inflate.
        View root = inflater.inflate(LayoutIds.gridDialogLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GridDialogBinding bind(View root) {
        // Holds whichever id was looked up last, which is the missing one when the nested checks
        // fall through to the throw; later ids in the chain are then never looked up.
        int missingId;

        missingId = ResourceIds.actionButtonId;
        Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
        if (actionButton != null) {
            missingId = ResourceIds.toolbarHeaderId;
            // The toolbar is found as a plain view and handed to its own binding class's bind
            // rather than cast to a widget type.
            View toolbar_comp = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (toolbar_comp != null) {
                ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbar_comp);
                missingId = ResourceIds.gridViewId;
                GridView gridView = (GridView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (gridView != null) {
                    missingId = ResourceIds.footerId;
                    LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (footer != null) {
                        // The cast requires the inflated root to be a LinearLayout, otherwise it
                        // throws ClassCastException.
                        return new GridDialogBinding((LinearLayout) root, actionButton, toolbar, gridView, footer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
