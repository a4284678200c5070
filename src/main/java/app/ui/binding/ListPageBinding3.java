/*
 * Binds the views of the list-page layout with the same inflate-then-bind flow. inflate creates
 * the layout, bind looks up four required children by ID in a fixed order and throws on the first
 * one missing, and the constructor stores them. The list is a ListViewForScrollView rather than a
 * plain ListView, and the text view is also exposed as titleView.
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
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ListPageBinding3 {
    /**
     * bind casts the found child to this class, so a plain ListView under this ID would fail with
     * ClassCastException.
     */
    public final ListViewForScrollView listView;

    public final TextView textView;

    public final Button firstButton;

    public final Button secondButton;

    public final FrameLayout rootView;
    // Names the screens read these views by.
    public final TextView titleView;

    public ListPageBinding3(FrameLayout rootView2, ListViewForScrollView listView2, TextView textView2, Button firstButton2, Button secondButton2) {
        this.rootView = rootView2;
        this.listView = listView2;
        this.textView = textView2;
        this.firstButton = firstButton2;
        this.secondButton = secondButton2;
        // Alias of textView: both fields hold the same TextView object.
        this.titleView = this.textView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ListPageBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the page root is returned; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.LIST_PAGE3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPageBinding3 bind(View rootView2) {
        // id tracks the lookup in progress. On failure it names the first missing view, in the
        // order list, text, first button, second button.
        int id = ResourceIds.LIST_VIEW;
        ListViewForScrollView listView2 = (ListViewForScrollView) ViewBindings.findChildViewById(rootView2, id);
        if (listView2 != null) {
            int id2 = ResourceIds.TEXT_VIEW;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, id2);
            if (textView2 != null) {
                int id3 = ResourceIds.FIRST_BUTTON;
                Button firstButton2 = (Button) ViewBindings.findChildViewById(rootView2, id3);
                if (firstButton2 != null) {
                    int id4 = ResourceIds.SECOND_BUTTON;
                    Button secondButton2 = (Button) ViewBindings.findChildViewById(rootView2, id4);
                    if (secondButton2 != null) {
                        return new ListPageBinding3((FrameLayout) rootView2, listView2, textView2, firstButton2, secondButton2);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: list and text are found but firstButton is null, so id stays at FIRST_BUTTON,
        // and the message reports that ID by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
