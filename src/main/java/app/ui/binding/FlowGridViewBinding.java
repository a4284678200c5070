/*
 * Holds direct references to the views of one layout: a frame root with a nested toolbar header
 * binding, a flow layout, a grid view, three buttons and a footer. Callers get an instance either
 * from inflate, which builds the layout and can add it to a parent, or from bind, given an
 * existing root. bind looks up each child by ID in a fixed order and builds the holder only when
 * all seven are found; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class FlowGridViewBinding {

    public final FrameLayout rootView;

    /**
     * This is a nested binding built from the toolbar view, not the view itself.
     */
    public final ToolbarHeaderBinding toolbar;

    public final FlowLayout flowLayout;

    public final MyGridView gridView;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final RelativeLayout footerLayout;

    public FlowGridViewBinding(FrameLayout rootView,
            ToolbarHeaderBinding toolbar, FlowLayout flowLayout,
            MyGridView gridView, Button primaryButton,
            Button secondaryButton, Button tertiaryButton,
            RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.flowLayout = flowLayout;
        this.gridView = gridView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.footerLayout = footerLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FlowGridViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root. With true, inflate would
        // return parent, and bind would then search and cast the parent. parent must be non-null
        // when attachToParent is true, or addView fails.
        View root = inflater.inflate(LayoutIds.flowGridView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlowGridViewBinding bind(View rootView) {
        // id always holds the ID most recently looked up, so when a lookup fails, the code falls
        // through with id naming that view. Example: if the toolbar and flow layout are found but
        // the grid view is not, id is ResourceIds.gridView when the exception is built.
        int id;
        id = ResourceIds.toolbar;
        View toolbarView;
        toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // ToolbarHeaderBinding.bind runs before the remaining lookups, so its own checks on
            // its children happen first.
            ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbarView);
            id = ResourceIds.flowLayout;
            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flowLayout != null) {
                id = ResourceIds.gridView;
                MyGridView gridView = (MyGridView) ViewBindings.findChildViewById(rootView, id);
                if (gridView != null) {
                    id = ResourceIds.primaryButton;
                    Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = ResourceIds.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = ResourceIds.tertiaryButton;
                            Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (tertiaryButton != null) {
                                id = ResourceIds.footerLayout;
                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    // The casts assume the root is a FrameLayout and each child
                                    // has the declared type; any other type throws
                                    // ClassCastException rather than the missing-view exception.
                                    return new FlowGridViewBinding((FrameLayout) rootView, toolbar,
                                            flowLayout, gridView, primaryButton, secondaryButton,
                                            tertiaryButton, footerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
