/*
 * Holds direct references to the views of the LayoutIds.flowFilter2 layout so screens can reach
 * them without repeated lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child in a fixed order, wraps the title bar in a ToolbarHeaderBinding and
 * passes everything to the constructor. All fields are final and set once, so a binding keeps
 * pointing at the views it was bound to even if the tree later changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class FlowFilterBinding2 {
    public final FrameLayout rootView;

    public final Button confirmButton;

    public final ToolbarHeaderBinding titleBar;

    public final FlowLayout tagFlow;

    public final FlowLayout keywordFlow;

    public final TextView hintText;

    public final Button resetButton;

    public final Button okButton;

    public final RelativeLayout footer;

    public final TextView countText;
    // Names the screens read these views by.
    public final TextView tipView;

    public FlowFilterBinding2(FrameLayout rootView, Button confirmButton,
            ToolbarHeaderBinding titleBar, FlowLayout tagFlow, FlowLayout keywordFlow,
            TextView hintText, Button resetButton, Button okButton, RelativeLayout footer,
            TextView countText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.titleBar = titleBar;
        this.tagFlow = tagFlow;
        this.keywordFlow = keywordFlow;
        this.hintText = hintText;
        this.resetButton = resetButton;
        this.okButton = okButton;
        this.footer = footer;
        this.countText = countText;
        // tipView is not looked up on its own: it is the same TextView object as hintText, so text
        // set through either name changes one view.
        this.tipView = this.hintText;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static FlowFilterBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the inflater build layout params
        // from the parent while the add is left to the explicit step below. Passing attachToParent
        // true with a null parent fails at parent.addView.
        View root = inflater.inflate(LayoutIds.flowFilter2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlowFilterBinding2 bind(View rootView) {
        // id holds the view looked up last, named in the error if it is missing.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id naming the
        // first view found missing. For example, if confirmButton exists but titleBar does not, id
        // equals ResourceIds.titleBar and the error names it.
        missingId: {
            id = ResourceIds.confirmButton;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = ResourceIds.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar is bound as a nested binding, and anything ToolbarHeaderBinding.bind
            // throws passes straight out of this method.
            ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);
            id = ResourceIds.tagFlow;
            FlowLayout tagFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }
            id = ResourceIds.keywordFlow;
            FlowLayout keywordFlow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (keywordFlow == null) {
                break missingId;
            }
            id = ResourceIds.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = ResourceIds.resetButton;
            Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = ResourceIds.okButton;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            id = ResourceIds.footer;
            RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = ResourceIds.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a root of another type throws ClassCastException
            // even when every child was found.
            return new FlowFilterBinding2((FrameLayout) rootView, confirmButton, binding_titleBar, tagFlow, keywordFlow, hintText, resetButton, okButton, footer, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
