/*
 * Holds typed references to a tag dialog layout rooted at a FrameLayout: three buttons, two
 * FlowLayouts and two TextViews. inflate loads the layout and passes the root to bind. bind
 * resolves every child by id and either returns the full binding or throws, naming the first child
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class TagDialogBinding {
    public final FrameLayout rootView;
    public final Button actionButton;
    /**
     * tagLayout and flowLayout share a type but are found under different ids,
     * ResourceIds.tagLayoutId and ResourceIds.flowLayoutId, so they are two separate views.
     */
    public final FlowLayout tagLayout;
    public final FlowLayout flowLayout;
    public final Button confirmButton;
    public final TextView titleView;
    public final Button cancelButton;
    public final TextView messageView;
    // Names the screens read these views by.
    public final TextView hintView;

    /**
     * hintView gets no lookup of its own and is set to titleView, so both fields refer to one
     * TextView.
     */
    public TagDialogBinding(FrameLayout rootView, Button actionButton, FlowLayout tagLayout, FlowLayout flowLayout, Button confirmButton, TextView titleView, Button cancelButton, TextView messageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.tagLayout = tagLayout;
        this.flowLayout = flowLayout;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.messageView = messageView;
        this.hintView = this.titleView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TagDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params during inflation only; attaching waits for addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.tagDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in constructor order, from actionButton to messageView; for a layout lacking
     * both confirmButton and cancelButton, the error names confirmButton because it is checked
     * first.
     */
    public static TagDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.actionButtonId;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.tagLayoutId;
            FlowLayout tagLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ResourceIds.flowLayoutId;
            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = ResourceIds.confirmButtonId;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.titleViewId;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.cancelButtonId;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.messageViewId;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // Reached only after all seven lookups found their views; the root cast means a tree
            // whose root is not a FrameLayout throws ClassCastException here.
            return new TagDialogBinding((FrameLayout) rootView, actionButton, tagLayout, flowLayout,
                    confirmButton, titleView, cancelButton, messageView);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
