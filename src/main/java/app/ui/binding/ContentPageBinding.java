/*
 * Holds typed references to the views of the content-page layout, so a screen can reach them
 * without its own lookups. inflate creates the layout and hands its root to bind. bind finds nine
 * required children by resource ID, wraps the toolbar header in its own ToolbarHeaderBinding and
 * passes everything to the constructor. The constructor also stores six of the views under a
 * second field name, so both names read the same object. A missing child stops binding with an
 * exception that names the absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ContentPageBinding {
    public final LinearLayout linearContainer;

    public final RelativeLayout relativeContainer;

    public final Button pageButton;

    /**
     * Nested binding built by ToolbarHeaderBinding.bind from the header child, not a plain view.
     */
    public final ToolbarHeaderBinding toolbarHeader;

    public final ListView listView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * Outermost view of the layout; bind casts the view it is given to FrameLayout, so any other
     * root type fails with ClassCastException.
     */
    public final FrameLayout rootView;

    // The word-exercise screen's names for the same views.
    public final ToolbarHeaderBinding contentBinding;

    public final RelativeLayout footerLayout;

    public final Button actionButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LinearLayout container;

    /**
     * Stores each argument once in its main field and again in its alias, so actionButton ==
     * pageButton and titleView == firstText. Callers should pass non-null views, as bind does.
     */
    public ContentPageBinding(FrameLayout rootView2, ToolbarHeaderBinding toolbarHeader2, ImageView firstImage2, ImageView secondImage2, LinearLayout linearContainer2, ListView listView2, TextView firstText2, TextView secondText2, Button pageButton2, RelativeLayout relativeContainer2) {
        this.rootView = rootView2;
        this.toolbarHeader = toolbarHeader2;
        this.firstImage = firstImage2;
        this.secondImage = secondImage2;
        this.linearContainer = linearContainer2;
        this.listView = listView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.pageButton = pageButton2;
        this.relativeContainer = relativeContainer2;
        this.contentBinding = toolbarHeader2;
        this.footerLayout = relativeContainer2;
        this.actionButton = pageButton2;
        this.titleView = firstText2;
        this.subtitleView = secondText2;
        this.container = linearContainer2;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ContentPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the returned root is the page
        // itself and not the parent. parent still supplies layout params, and it must be non-null
        // when attachToParent is true because addView is called on it.
        View root = inflater.inflate(LayoutIds.CONTENT_PAGE, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentPageBinding bind(View rootView2) {
        // id always holds the resource ID of the lookup being tried. Each lookup runs only if the
        // one before it succeeded, so on failure id names the first missing view in this order.
        int id = ResourceIds.TOOLBAR_HEADER;
        View view = ViewBindings.findChildViewById(rootView2, id);
        if (view != null) {
            ToolbarHeaderBinding toolbarHeader2 = ToolbarHeaderBinding.bind(view);
            int id2 = ResourceIds.FIRST_IMAGE;
            ImageView firstImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (firstImage2 != null) {
                int id3 = ResourceIds.SECOND_IMAGE;
                ImageView secondImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id3);
                if (secondImage2 != null) {
                    int id4 = ResourceIds.LINEAR_CONTAINER;
                    LinearLayout linearContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id4);
                    if (linearContainer2 != null) {
                        int id5 = ResourceIds.LIST_VIEW;
                        ListView listView2 = (ListView) ViewBindings.findChildViewById(rootView2, id5);
                        if (listView2 != null) {
                            int id6 = ResourceIds.FIRST_TEXT;
                            TextView firstText2 = (TextView) ViewBindings.findChildViewById(rootView2, id6);
                            if (firstText2 != null) {
                                int id7 = ResourceIds.SECOND_TEXT;
                                TextView secondText2 = (TextView) ViewBindings.findChildViewById(rootView2, id7);
                                if (secondText2 != null) {
                                    int id8 = ResourceIds.PAGE_BUTTON;
                                    Button pageButton2 = (Button) ViewBindings.findChildViewById(rootView2, id8);
                                    if (pageButton2 != null) {
                                        int id9 = ResourceIds.RELATIVE_CONTAINER;
                                        RelativeLayout relativeContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, id9);
                                        if (relativeContainer2 != null) {
                                            // All nine children were found; the cast here requires
                                            // the layout root to be a FrameLayout.
                                            return new ContentPageBinding((FrameLayout) rootView2, toolbarHeader2, firstImage2, secondImage2, linearContainer2, listView2, firstText2, secondText2, pageButton2, relativeContainer2);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer id into
        // its readable name. Example: if header, both images, container, list and first text are
        // found but secondText is null, id becomes id7 and the message names SECOND_TEXT.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
