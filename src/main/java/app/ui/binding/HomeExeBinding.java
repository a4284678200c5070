package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class that holds references to the views of its layout.
 * <p>
 * Use this class to access views in your Java code instead of calling findViewById().
 */
public final class HomeExeBinding {
    // Root view of the layout
    public final LinearLayout rootView;

    // Public fields for the views with IDs in the layout
    public final RelativeLayout footerLayout;
    public final GridView gridView;
    public final ImageView iconView;
    // Public field for included layout view
    public final ToolbarHeaderBinding includedToolbar;
    // Names the screens read these views by.
    public final ToolbarHeaderBinding toolbar;
    public final ImageView closeIcon;
    public final RelativeLayout rootLayout;

    /**
     * bind passes arguments by position in this order, which differs from the field order, so any
     * reordering must be mirrored there.
     */
    public HomeExeBinding(
            LinearLayout rootView,
            ImageView iconView,
            ToolbarHeaderBinding includedToolbar,
            GridView gridView,
            RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.includedToolbar = includedToolbar;
        this.toolbar = this.includedToolbar;
        this.closeIcon = this.iconView;
        this.rootLayout = this.footerLayout;
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater LayoutInflater to inflate the view
     * @return New instance of HomeExeBinding
     */
    public static HomeExeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater LayoutInflater to inflate the view
     * @param parent ViewGroup that the view is attached to
     * @param attachToParent true to attach the view to parent
     * @return New instance of HomeExeBinding
     */
    public static HomeExeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and then added, so the returned root is the layout's own
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.home_exe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind views from the inflated layout.
     *
     * @param view Root view of the inflated layout
     * @return Binding instance with all views initialized
     */
    public static HomeExeBinding bind(View view) {
        // Bind views by their IDs
        View view1Id = ViewBindings.findChildViewById(view, ResourceIds.iconView);
        if (view1Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.iconView));
        }
        ImageView iconView = (ImageView) view1Id;

        View view2Id = ViewBindings.findChildViewById(view, ResourceIds.includedToolbar);
        if (view2Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.includedToolbar));
        }
        // The included toolbar is bound through ToolbarHeaderBinding, which checks its own
        // required views.
        ToolbarHeaderBinding includedToolbar = ToolbarHeaderBinding.bind(view2Id);

        View view3Id = ViewBindings.findChildViewById(view, ResourceIds.gridView);
        if (view3Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.gridView));
        }
        GridView gridView = (GridView) view3Id;

        View view4Id = ViewBindings.findChildViewById(view, ResourceIds.footerLayout);
        if (view4Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.footerLayout));
        }
        RelativeLayout footerLayout = (RelativeLayout) view4Id;

        // This cast throws ClassCastException if the layout's root stops being a LinearLayout.
        return new HomeExeBinding(
            (LinearLayout) view,
            iconView,
            includedToolbar,
            gridView,
            footerLayout
        );
    }

    /**
     * Return the root view of this binding.
     *
     * @return Root view of the layout
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
