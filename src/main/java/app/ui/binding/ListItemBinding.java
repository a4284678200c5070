/*
 * Holds typed references to a list page layout rooted at a FrameLayout: a header LinearLayout, a
 * ListView, an ImageView and two TextViews. inflate loads the layout and hands the root to bind,
 * which finds each child by id and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    public final FrameLayout rootView;
    public final LinearLayout headerLayout;
    public final ListView listView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descriptionView;
    // Names the screens read these views by.
    public final TextView answerView;

    /**
     * answerView gets no lookup of its own and is set to descriptionView, so both fields name one
     * TextView, and text set through either shows in the same place.
     */
    public ListItemBinding(FrameLayout rootView, LinearLayout headerLayout, ListView listView, ImageView imageView, TextView titleView, TextView descriptionView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.answerView = this.descriptionView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent here; passing attachToParent as true with a null
     * parent throws before bind is reached.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listItemPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks five children in the order headerLayout, listView, imageView, titleView,
     * descriptionView; a missing one leaves id at that view's id for the exception below.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.headerLayoutId;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.listViewId;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.imageViewId;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.itemTitleViewId;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.descriptionViewId;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind only succeeds on trees whose top view is a
            // FrameLayout.
            return new ListItemBinding((FrameLayout) rootView, headerLayout, listView, imageView,
                    titleView, descriptionView);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
