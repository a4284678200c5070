/*
 * Binds a LinearLayout-rooted layout made of a toolbar header include and a body LinearLayout,
 * inflated from LayoutIds.toolbarBody. bind wraps the header in a ToolbarHeaderBinding, then finds
 * the body, and throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBodyBinding {
    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbarInclude;
    public final LinearLayout bodyLayout;

    public ToolbarBodyBinding(LinearLayout rootView, ToolbarHeaderBinding toolbarInclude, LinearLayout bodyLayout) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.bodyLayout = bodyLayout;
    }

    public static ToolbarBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the inflater never attaches the view itself, it
     * is added afterwards.
     */
    public static ToolbarBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toolbarBody, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ToolbarBodyBinding bind(View view) {
        int id = ResourceIds.toolbarHeader;
        View toolbarInclude = ViewBindings.findChildViewById(view, id);
        if (toolbarInclude != null) {
            // The header is bound before the body is looked up, so a header missing its own
            // children throws first even when the body is also absent.
            ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(toolbarInclude);
            id = ResourceIds.bodyLayout;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bodyLayout != null) {
                return new ToolbarBodyBinding((LinearLayout) view, header, bodyLayout);
            }
        }
        // If the header include is absent, id still equals ResourceIds.toolbarHeader and the
        // message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
