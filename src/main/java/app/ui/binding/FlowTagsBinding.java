/*
 * Binds a layout rooted at a FrameLayout with three buttons, two FlowLayouts and two text views,
 * created from LayoutIds.flowTags. bind resolves seven children in a fixed chain and passes them
 * to the constructor in the order the lookups ran. Field names do not match the ResourceIds names
 * used: the view under ResourceIds.thirdButton becomes firstButton, fifthButton becomes
 * secondButton, fourthButton becomes thirdButton, firstTextView becomes thirdTextView and
 * sixthTextView becomes secondTextView. firstTextView is a second name for thirdTextView.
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

public final class FlowTagsBinding {
    public final FrameLayout rootView;
    public final Button firstButton;
    public final FlowLayout firstFlowLayout;
    public final FlowLayout secondFlowLayout;
    public final Button secondButton;
    public final TextView thirdTextView;
    public final Button thirdButton;
    public final TextView secondTextView;
    // Names the screens read these views by.
    public final TextView firstTextView;

    public FlowTagsBinding(
            FrameLayout rootView,
            Button firstButton,
            FlowLayout firstFlowLayout,
            FlowLayout secondFlowLayout,
            Button secondButton,
            TextView thirdTextView,
            Button thirdButton,
            TextView secondTextView
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstFlowLayout = firstFlowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.secondButton = secondButton;
        this.thirdTextView = thirdTextView;
        this.thirdButton = thirdButton;
        this.secondTextView = secondTextView;
        // Must stay after the thirdTextView assignment, because a blank final field cannot be read
        // through this before it is definitely assigned.
        this.firstTextView = this.thirdTextView;
    }

    /**
     * Only the three-argument form exists here; to inflate without a parent, pass null and false.
     * With attachToParent true, parent must be non-null since addView is called on it.
     */
    public static FlowTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.flowTags, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only if the previous one succeeded; on failure id holds the ID that was not
     * found, and the message names it.
     */
    public static FlowTagsBinding bind(View view) {
        // The first field is filled from ResourceIds.thirdButton, not ResourceIds.firstButton.
        int id = ResourceIds.thirdButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = ResourceIds.firstFlowLayout;
            FlowLayout firstFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
            if (firstFlowLayout != null) {
                id = ResourceIds.secondFlowLayout;
                FlowLayout secondFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                if (secondFlowLayout != null) {
                    id = ResourceIds.fifthButton;
                    Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (secondButton != null) {
                        // The view found here is stored as thirdTextView and, through the alias,
                        // as firstTextView too.
                        id = ResourceIds.firstTextView;
                        TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (thirdTextView != null) {
                            id = ResourceIds.fourthButton;
                            Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
                            if (thirdButton != null) {
                                id = ResourceIds.sixthTextView;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondTextView != null) {
                                    // Arguments follow the constructor's parameter order, which
                                    // matches the lookup order rather than the order of the field
                                    // declarations.
                                    return new FlowTagsBinding(
                                            (FrameLayout) view,
                                            firstButton,
                                            firstFlowLayout,
                                            secondFlowLayout,
                                            secondButton,
                                            thirdTextView,
                                            thirdButton,
                                            secondTextView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
