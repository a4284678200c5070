/*
 * Holds typed references to a tag list screen rooted at a FrameLayout: an included header, a
 * FlowLayout of tags, a ListViewForScrollView, three buttons and a RelativeLayout at the bottom.
 * inflate loads the layout and passes its root to bind. bind resolves each child by id in
 * constructor order and throws on the first missing one.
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
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class TagListBinding {
    public final FrameLayout rootView;
    /**
     * A nested binding over the included header subtree, not a view; it comes from
     * ToolbarHeaderBinding.bind on the view found under ResourceIds.includeId.
     */
    public final ToolbarHeaderBinding includeBinding;
    public final FlowLayout tagLayout;
    public final ListViewForScrollView listView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final RelativeLayout bottomLayout;

    public TagListBinding(FrameLayout rootView, ToolbarHeaderBinding includeBinding, FlowLayout tagLayout, ListViewForScrollView listView, Button firstButton, Button secondButton, Button thirdButton, RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.includeBinding = includeBinding;
        this.tagLayout = tagLayout;
        this.listView = listView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.bottomLayout = bottomLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TagListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only shapes layout
        // params; addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tagList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TagListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The include is checked first and its binding is built right away, before the tag
            // layout or the list are looked up.
            id = ResourceIds.includeId;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(include);

            id = ResourceIds.tagLayoutId;
            FlowLayout tagLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ResourceIds.listViewId;
            // The cast requires the view under listViewId to be a ListViewForScrollView; a view of
            // another type there raises ClassCastException, not the missing-view error.
            ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.firstButtonId;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondButtonId;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdButtonId;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.bottomLayoutId;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Only reached when the include and all six other lookups succeeded; the root is cast
            // to FrameLayout, so any other root type throws ClassCastException.
            return new TagListBinding((FrameLayout) rootView, header, tagLayout, listView, firstButton,
                    secondButton, thirdButton, bottomLayout);
        }

        // The message carries the resource name of the first id that failed, for example the
        // bottomLayout entry when every view but that one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
