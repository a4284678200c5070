/*
 * Binds the views of the LayoutIds.viewPager layout into final fields: a LinearLayout root holding
 * a title bar, a submit button, a ListViewForScrollView and a ScrollView. The one-argument inflate
 * delegates with no parent and no attaching. inflate then hands the fresh root to bind, which
 * looks up the four children in order and fails on the first one absent.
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

public final class ListPanelBinding2 {
    public final LinearLayout rootView;

    public final ToolbarHeaderBinding titleBar;

    public final Button submitButton;

    public final ListViewForScrollView listView;

    public final ScrollView scrollView;

    public ListPanelBinding2(LinearLayout rootView, ToolbarHeaderBinding titleBar,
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

    public static ListPanelBinding2 inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from. Because
        // attachToParent is false, parent.addView is never reached on null.
        return inflate(inflater, null, false);
    }

    public static ListPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.viewPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPanelBinding2 bind(View rootView) {
        // id holds the view looked up last, named in the error if it is missing.
        int id;
        // The labeled block turns each null check into a jump to the error path, where id still
        // holds the ID being looked up. If only scrollView is missing, the message names
        // ResourceIds.scrollView.
        missingId: {
            id = ResourceIds.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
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
            // The cast requires the root itself to be a LinearLayout; the lookups above only check
            // its children.
            return new ListPanelBinding2((LinearLayout) rootView, binding_titleBar, submitButton, listView, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
