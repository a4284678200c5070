/*
 * Wraps the views of the LayoutIds.pageKeys layout in a binding object with final fields for its
 * title bar, submit button, list and scroll view. Screens call inflate, which inflates the layout,
 * optionally adds it to the given parent and passes the root to bind. bind finds each child under
 * the root, nests the title bar in a ToolbarHeaderBinding and builds the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ListScrollBinding {
    public final LinearLayout rootView;

    public final ToolbarHeaderBinding titleBar;

    public final Button submitButton;

    public final ListViewForScrollView listView;

    public final ScrollView scrollView;

    public ListScrollBinding(LinearLayout rootView, ToolbarHeaderBinding titleBar,
            Button submitButton, ListViewForScrollView listView, ScrollView scrollView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.submitButton = submitButton;
        this.listView = listView;
        this.scrollView = scrollView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ListScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach; the root is added only by the addView branch
        // below, which throws on a null parent if attachToParent is true.
        View root = inflater.inflate(LayoutIds.pageKeys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScrollBinding bind(View rootView) {
        // id holds the view looked up last, named in the error if it is missing.
        int id;
        missingId: {
            id = ResourceIds.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // ToolbarHeaderBinding.bind runs before the remaining lookups, so a failure inside it
            // is raised ahead of any missing submitButton, listView or scrollView.
            ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);
            id = ResourceIds.submitButton;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = ResourceIds.listView;
            ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = ResourceIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            return new ListScrollBinding((LinearLayout) rootView, binding_titleBar, submitButton,
                    listView, scrollView);
        }
        // getResourceName turns the recorded int ID into its resource name for the message; this
        // line is reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
