/*
 * Binds a toolbar layout whose root is itself an AppCompat Toolbar and exposes its container and
 * its title and subtitle text views. It has no inflate method, so it can only wrap a view that
 * already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 {
    public final Toolbar root;
    /**
     * Holds the same object as root, because bind passes the cast root view for both.
     */
    public final Toolbar toolbar;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public ToolbarBinding2(Toolbar root, LinearLayout container, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * Looks up container, title and subtitle in that order and throws for the first one absent.
     * The root must itself be a Toolbar, or the casts in the final step throw ClassCastException.
     */
    public static ToolbarBinding2 bind(View rootView) {
        int containerId = ResourceIds.toolbarContainer;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, containerId);
        if (container != null) {
            int titleTextId = ResourceIds.toolbarTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, titleTextId);
            if (titleText != null) {
                int subtitleTextId = ResourceIds.toolbarSubtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, subtitleTextId);
                if (subtitleText != null) {
                    return new ToolbarBinding2((Toolbar) rootView, container, titleText, subtitleText, (Toolbar) rootView);
                }
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.toolbarSubtitle));
            }
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.toolbarTitle));
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.toolbarContainer));
    }
}
