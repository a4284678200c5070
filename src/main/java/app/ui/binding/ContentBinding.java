/*
 * Binds a screen layout rooted at a LinearLayout that holds four buttons, six text views, two
 * FlowLayouts, a ListViewForScrollView, an image, a scroll view, a RelativeLayout and an included
 * toolbar. inflate creates the tree from LayoutIds.content, and bind resolves all seventeen
 * children in one fixed chain before calling the constructor, so a binding returned by bind never
 * holds a null view. The included toolbar is wrapped by ToolbarBinding2.bind, and the single
 * RelativeLayout is exposed under three field names. Fields are final and set once; there is no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances normally come from bind; the public constructor stores whatever views it is given
 * without checking them for null or for membership in one tree.
 */
public final class ContentBinding {
    public final LinearLayout rootView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ToolbarBinding2 toolbarInclude;
    public final RelativeLayout relativeLayout;
    public final FlowLayout firstFlowLayout;
    public final FlowLayout secondFlowLayout;
    public final ListViewForScrollView listView;
    public final ImageView imageView;
    public final ScrollView scrollView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final Button fourthButton;
    public final TextView sixthTextView;
    // The exercise/result area: the layout's one RelativeLayout, named so by the word screens.
    public final RelativeLayout resultLayout;
    public final RelativeLayout exerciseLayout;

    /**
     * Takes eighteen views; resultLayout and exerciseLayout are not parameters but are filled from
     * the relativeLayout argument.
     */
    public ContentBinding(
            LinearLayout rootView,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            ToolbarBinding2 toolbarInclude,
            RelativeLayout relativeLayout,
            FlowLayout firstFlowLayout,
            FlowLayout secondFlowLayout,
            ListViewForScrollView listView,
            ImageView imageView,
            ScrollView scrollView,
            TextView firstTextView,
            TextView secondTextView,
            TextView thirdTextView,
            TextView fourthTextView,
            TextView fifthTextView,
            Button fourthButton,
            TextView sixthTextView
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbarInclude = toolbarInclude;
        this.relativeLayout = relativeLayout;
        this.firstFlowLayout = firstFlowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.listView = listView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.fourthButton = fourthButton;
        this.sixthTextView = sixthTextView;
        // Both aliases are the same object as relativeLayout, so changing visibility or children
        // through any of the three names changes one view.
        this.resultLayout = relativeLayout;
        this.exerciseLayout = relativeLayout;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent-derived layout
     * params.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; the view is added afterwards only when attachToParent is
     * true, which then requires a non-null parent or addView throws.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Seventeen lookups run in a fixed order, each nested inside the success of the one before.
     * Before every lookup id is set to the ID being searched, so on the first miss the
     * fall-through names exactly that view. For example, if the first FlowLayout is absent, id
     * equals ResourceIds.firstFlowLayout when the chain stops, the message names it, and the
     * second FlowLayout onwards are never searched.
     */
    public static ContentBinding bind(View view) {
        int id = ResourceIds.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = ResourceIds.thirdButton;
                Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
                if (thirdButton != null) {
                    // Looked up as a plain View and then handed to ToolbarBinding2.bind; any
                    // exception from that call propagates out of this method before the remaining
                    // views are searched.
                    id = ResourceIds.includedToolbar;
                    View toolbarInclude = ViewBindings.findChildViewById(view, id);
                    if (toolbarInclude != null) {
                        ToolbarBinding2 binding = ToolbarBinding2.bind(toolbarInclude);
                        id = ResourceIds.relativeLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = ResourceIds.firstFlowLayout;
                            FlowLayout firstFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                            if (firstFlowLayout != null) {
                                id = ResourceIds.secondFlowLayout;
                                FlowLayout secondFlowLayout = (FlowLayout) ViewBindings.findChildViewById(view, id);
                                if (secondFlowLayout != null) {
                                    id = ResourceIds.listView;
                                    // The cast assumes the view with this ID is a
                                    // ListViewForScrollView; a view of another class throws
                                    // ClassCastException here rather than the missing-view
                                    // NullPointerException.
                                    ListViewForScrollView listView = (ListViewForScrollView) ViewBindings.findChildViewById(view, id);
                                    if (listView != null) {
                                        id = ResourceIds.imageView;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView != null) {
                                            id = ResourceIds.scrollView;
                                            // Each cast in the chain happens right after its
                                            // lookup, so a wrong view type stops the chain at that
                                            // point even when all later views exist.
                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                            if (scrollView != null) {
                                                id = ResourceIds.firstTextView;
                                                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (firstTextView != null) {
                                                    id = ResourceIds.secondTextView;
                                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (secondTextView != null) {
                                                        id = ResourceIds.thirdTextView;
                                                        TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (thirdTextView != null) {
                                                            id = ResourceIds.fourthTextView;
                                                            TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (fourthTextView != null) {
                                                                id = ResourceIds.fifthTextView;
                                                                TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (fifthTextView != null) {
                                                                    id = ResourceIds.fourthButton;
                                                                    Button fourthButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                    if (fourthButton != null) {
                                                                        id = ResourceIds.sixthTextView;
                                                                        TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (sixthTextView != null) {
                                                                            // The root is cast only after every child was found,
                                                                            // so a missing child is reported before a wrong root
                                                                            // type would be.
                                                                            return new ContentBinding(
                                                                                    (LinearLayout) view,
                                                                                    firstButton,
                                                                                    secondButton,
                                                                                    thirdButton,
                                                                                    binding,
                                                                                    relativeLayout,
                                                                                    firstFlowLayout,
                                                                                    secondFlowLayout,
                                                                                    listView,
                                                                                    imageView,
                                                                                    scrollView,
                                                                                    firstTextView,
                                                                                    secondTextView,
                                                                                    thirdTextView,
                                                                                    fourthTextView,
                                                                                    fifthTextView,
                                                                                    fourthButton,
                                                                                    sixthTextView
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an ID that is not a known
        // resource, which would replace the intended message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same object as the public rootView field.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
