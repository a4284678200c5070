/*
 * Gives typed access to a FrameLayout-rooted screen that combines a search bar, a photo grid, and
 * a block with an image, title, subtitle and action button. bind checks the views one after
 * another through nested null tests, builds the instance only in the innermost branch, and each
 * else-branch throws for the view it just failed to find. The search bar is wrapped in a
 * ToolbarHeaderBinding, and questionText is a second name for titleText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class PhotoGridBinding {
    public final FrameLayout root;
    /**
     * Found under the gridView id, the same id GridPanelBinding2 uses; each binding searches only
     * below its own root, so the two do not clash.
     */
    public final GridView photoGrid;
    public final Button actionButton;
    public final ToolbarHeaderBinding searchBar;
    public final ImageView imageView;
    public final LinearLayout container;
    public final RelativeLayout contentLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    // Names the screens read these views by.
    public final TextView questionText;

    /**
     * Takes nine views in the order bind passes them; questionText is not a parameter but is
     * derived from titleText.
     */
    public PhotoGridBinding(FrameLayout root, ToolbarHeaderBinding searchBar, GridView photoGrid, LinearLayout container, ImageView imageView, TextView titleText, TextView subtitleText, Button actionButton, RelativeLayout contentLayout) {
        this.root = root;
        this.searchBar = searchBar;
        this.photoGrid = photoGrid;
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        // Aliases titleText, so setting text on questionText changes the same TextView. It must
        // come after titleText is assigned.
        this.questionText = this.titleText;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Same pattern as DetailScreenBinding.inflate: parent only supplies layout parameters and must
     * be non-null when attachToParent is true.
     */
    public static PhotoGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.photoGrid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is searchBar, gridView, container, imageView, titleText, subtitleText,
     * actionButton, contentLayout, and the first view missing is the one named in the exception.
     * For example, a layout lacking both imageView and actionButton reports imageView.
     */
    public static PhotoGridBinding bind(View rootView) {
        int searchBarId = ResourceIds.searchBar;
        View searchBar = ViewBindings.findChildViewById(rootView, searchBarId);
        if (searchBar != null) {
            // The search bar is bound right after it is found and before the grid is checked, so
            // any exception from this nested bind comes ahead of a missing-grid error.
            ToolbarHeaderBinding searchBarBinding = ToolbarHeaderBinding.bind(searchBar);
            int gridViewId = ResourceIds.gridView;
            GridView photoGrid = (GridView) ViewBindings.findChildViewById(rootView, gridViewId);
            if (photoGrid != null) {
                int containerId = ResourceIds.container;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, containerId);
                if (container != null) {
                    int imageViewId = ResourceIds.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, imageViewId);
                    if (imageView != null) {
                        int titleTextId = ResourceIds.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, titleTextId);
                        if (titleText != null) {
                            int subtitleTextId = ResourceIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, subtitleTextId);
                            if (subtitleText != null) {
                                int actionButtonId = ResourceIds.actionButton;
                                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, actionButtonId);
                                if (actionButton != null) {
                                    int contentLayoutId = ResourceIds.contentLayout;
                                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, contentLayoutId);
                                    if (contentLayout != null) {
                                        // The root is cast to FrameLayout only here, after all
                                        // eight lookups succeed, so a wrong root type shows up
                                        // only for layouts that otherwise bind.
                                        return new PhotoGridBinding((FrameLayout) rootView, searchBarBinding, photoGrid, container, imageView, titleText, subtitleText, actionButton, contentLayout);
                                    }
                                    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.contentLayout));
                                }
                                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.actionButton));
                            }
                            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.subtitleText));
                        }
                        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.titleText));
                    }
                    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.imageView));
                }
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.container));
            }
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.gridView));
        }
        // The outermost else-branch, reached when the search bar is absent, before any other view
        // is looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.searchBar));
    }
}
