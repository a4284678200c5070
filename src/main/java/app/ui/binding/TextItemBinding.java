/*
 * Binds the LayoutIds.textItem layout, a LinearLayout root with a title bar and a content
 * TextView. inflate creates the tree and optionally attaches it. bind then finds the two children
 * and nests the title bar in a ToolbarHeaderBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class TextItemBinding {
    public final LinearLayout rootView;

    public final ToolbarHeaderBinding titleBar;

    public final TextView contentText;

    public TextItemBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar,
            TextView contentText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentText = contentText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root layout params from that parent
        // without adding it; the addView step does the attaching.
        View root = inflater.inflate(LayoutIds.textItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextItemBinding bind(View rootView) {
        // id holds the view looked up last, named in the error if it is missing.
        int id;
        // Only two lookups guard this block: a missing titleBar or contentText breaks out with id
        // naming that view, and the NullPointerException message reports its resource name.
        missingId: {
            id = ResourceIds.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);
            id = ResourceIds.contentText;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            return new TextItemBinding((LinearLayout) rootView, binding_titleBar, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
