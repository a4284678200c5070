/*
 * Binds a LinearLayout-rooted layout with a toolbar header include and a ListViewForScrollView,
 * inflated from LayoutIds.toolbarList. bind wraps the header in a ToolbarHeaderBinding, then finds
 * the list, and throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {
    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbarInclude;
    public final ListViewForScrollView listView;

    public ToolbarListBinding(LinearLayout rootView, ToolbarHeaderBinding toolbarInclude, ListViewForScrollView listView) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.listView = listView;
    }

    /**
     * No parent is given, so the root is neither attached nor given parent-derived layout params.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the view is added only after inflation, so the
     * inflater never attaches it itself.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ToolbarListBinding bind(View view) {
        int id = ResourceIds.toolbarHeader;
        View toolbarInclude = ViewBindings.findChildViewById(view, id);
        if (toolbarInclude != null) {
            // The header is bound before the list is searched, so an error inside the header is
            // raised even when the list is also missing.
            ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(toolbarInclude);
            id = ResourceIds.listView;
            // The list is searched from the outer root, not from the header binding; if a view
            // with this ID exists but has another class, the cast throws ClassCastException
            // instead of the missing-view error.
            ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                return new ToolbarListBinding((LinearLayout) view, header, listView);
            }
        }
        // Also reached when the header include is absent; id then still holds
        // ResourceIds.toolbarHeader.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
