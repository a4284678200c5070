/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps direct references to its two
 * buttons, two image views and an included toolbar header, so screens can reach them without
 * repeated lookups. inflate builds the view tree from LayoutIds.actionImages and hands it to bind.
 * bind looks each child up in a fixed order and wraps the included header in a
 * ToolbarHeaderBinding before calling the constructor. All fields are final and set once; the
 * binding holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ActionImagesBinding {
    public final LinearLayout rootView;
    public final Button firstButton;
    public final Button secondButton;
    public final ToolbarHeaderBinding toolbarInclude;
    public final ImageView firstImageView;
    public final ImageView secondImageView;

    public ActionImagesBinding(
            LinearLayout rootView,
            Button firstButton,
            Button secondButton,
            ToolbarHeaderBinding toolbarInclude,
            ImageView firstImageView,
            ImageView secondImageView
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toolbarInclude = toolbarInclude;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params
     * derived from a parent.
     */
    public static ActionImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, then adds the view itself; the parent is
     * still used to build the root's layout params. With attachToParent true, parent must be
     * non-null or addView throws.
     */
    public static ActionImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.actionImages, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only if the previous one found its view. id always holds the last ID tried,
     * so when a lookup fails the thrown message names that first missing view and later views are
     * never searched. A root that is not a LinearLayout fails the cast with ClassCastException
     * instead.
     */
    public static ActionImagesBinding bind(View view) {
        int id = ResourceIds.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = ResourceIds.toolbarHeader;
                View toolbarInclude = ViewBindings.findChildViewById(view, id);
                if (toolbarInclude != null) {
                    // A header missing any of its own children throws from
                    // ToolbarHeaderBinding.bind, naming that inner ID rather than one of this
                    // layout's IDs.
                    ToolbarHeaderBinding binding = ToolbarHeaderBinding.bind(toolbarInclude);
                    id = ResourceIds.firstImageView;
                    ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (firstImageView != null) {
                        id = ResourceIds.secondImageView;
                        ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (secondImageView != null) {
                            return new ActionImagesBinding(
                                    (LinearLayout) view,
                                    firstButton,
                                    secondButton,
                                    binding,
                                    firstImageView,
                                    secondImageView
                            );
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
