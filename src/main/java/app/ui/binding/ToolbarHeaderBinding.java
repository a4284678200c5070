/*
 * Binds a toolbar header whose root view is itself an androidx Toolbar holding two LinearLayouts
 * and two TextViews. It offers only bind, and the other bindings call it on the header view they
 * find inside their own layouts. The root and the four children are also published under many
 * alias fields, all assigned in the constructor from its parameters; no alias has a separate
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding {
    public final Toolbar rootView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    /**
     * When built through bind, this is the same object as rootView.
     */
    public final Toolbar toolbar;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    // The screens hand the whole header to the status-bar helpers under these names.
    public final Toolbar root;
    public final Toolbar rootLayout;
    public final Toolbar headerLayout;
    public final Toolbar titleBar;
    public final Toolbar titleBarLayout;
    public final Toolbar titleLayout;
    public final Toolbar toolbarView;
    public final Toolbar statusBar;
    public final Toolbar statusBarView;
    public final Toolbar statusBarColor;
    public final Toolbar topBarView;
    public final Toolbar headerView;
    public final Toolbar toolbarHeaderView;

    public ToolbarHeaderBinding(
            Toolbar rootView,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView firstTextView,
            TextView secondTextView,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.toolbar = toolbar;
        // Left/right layouts and the right/centre texts, as some screens name them.
        this.leftLayout = firstLayout;
        this.rightLayout = secondLayout;
        this.titleText = firstTextView;
        this.subtitleText = secondTextView;
        // Each of the thirteen aliases from here on holds the rootView argument, not the toolbar
        // one; the two coincide only when the binding comes from bind.
        this.root = rootView;
        this.rootLayout = rootView;
        this.headerLayout = rootView;
        this.titleBar = rootView;
        this.titleBarLayout = rootView;
        this.titleLayout = rootView;
        this.toolbarView = rootView;
        this.statusBar = rootView;
        this.statusBarView = rootView;
        this.statusBarColor = rootView;
        this.topBarView = rootView;
        this.headerView = rootView;
        this.toolbarHeaderView = rootView;
    }

    /**
     * Lookups use the header-specific IDs in a fixed order. The Toolbar cast runs only after all
     * four children are found, so a root of another type throws ClassCastException rather than the
     * missing-view error.
     */
    public static ToolbarHeaderBinding bind(View view) {
        int id = ResourceIds.headerFirstLayout;
        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (firstLayout != null) {
            id = ResourceIds.headerSecondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (secondLayout != null) {
                id = ResourceIds.headerFirstTextView;
                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstTextView != null) {
                    id = ResourceIds.headerSecondTextView;
                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (secondTextView != null) {
                        // The root view is itself the toolbar, so it fills both slots.
                        Toolbar toolbar = (Toolbar) view;
                        return new ToolbarHeaderBinding(
                                toolbar,
                                firstLayout,
                                secondLayout,
                                firstTextView,
                                secondTextView,
                                toolbar
                        );
                    }
                }
            }
        }
        // id names the first missing child; for example, if only the second text view is absent,
        // id is ResourceIds.headerSecondTextView here and the message carries its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
