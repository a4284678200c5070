/*
 * Binds a scrolling form layout with a LinearLayout root to typed references: a nested toolbar
 * header binding, a button, a ListViewForScrollView, an image, the scroll view and a text view.
 * inflate calls inflateInto with no parent; inflateInto inflates the layout, optionally attaches
 * it and passes the root to bind. bind resolves six ids in a fixed order and builds the holder
 * only when all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

public final class ScrollFormBinding {
    public final LinearLayout rootView;
    public final ToolbarHeaderBinding toolbar;
    public final Button button;
    public final ListViewForScrollView listView;
    public final ImageView imageView;
    public final ScrollView scrollView;
    public final TextView textView;

    public ScrollFormBinding(LinearLayout rootView, ToolbarHeaderBinding toolbar, Button button, ListViewForScrollView listView,ImageView imageView, ScrollView scrollView,
            TextView textView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.button = button;
        this.listView = listView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the returned view carries no parent-derived layout
        // parameters and the caller adds it wherever it is needed.
        return inflateInto(inflater, null, false);
    }

    public static ScrollFormBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root instead of the parent, which
        // is what bind needs; the flag on the next line does the attaching.
        View root = inflater.inflate(LayoutIds.scrollFormLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ScrollFormBinding bind(View root) {
        // Reassigned before every lookup. For example, if the toolbar, button and list are found
        // but the image is not, it still holds the image id when the throw runs, and the scroll
        // and text views are never looked up.
        int missingId;

        missingId = ResourceIds.toolbarHeaderId;
        View toolbar_comp = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
        if (toolbar_comp != null) {
            // Built as soon as the toolbar view is found, before the remaining lookups, so its
            // bind runs even if a later view turns out to be missing.
            ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbar_comp);
            missingId = ResourceIds.buttonId;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (button != null) {
                missingId = ResourceIds.listViewId;
                ListViewForScrollView listView = (ListViewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (listView != null) {
                    missingId = ResourceIds.imageViewId;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (imageView != null) {
                        missingId = ResourceIds.scrollViewId;
                        ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                        if (scrollView != null) {
                            missingId = ResourceIds.textViewId;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                            if (textView != null) {
                                // The root must be a LinearLayout for this cast; any other root
                                // type throws ClassCastException.
                                return new ScrollFormBinding((LinearLayout) root, toolbar, button, listView, imageView, scrollView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; getResourceName converts the
        // stored id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
