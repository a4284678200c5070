/*
 * Holds typed references to the views of a grid panel layout: a header include, ten LinearLayout
 * rows and ten ImageView icons under a LinearLayout root. Callers either inflate the layout
 * through one of the inflate methods, both of which end in bind, or call bind on a view tree they
 * already have. bind looks up every required child by resource id in a fixed order. It either
 * returns a fully filled binding or throws when any one child is absent. Once built, the binding
 * only exposes its final fields and never looks the views up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class GridPanelBinding {
    public final LinearLayout rootView;
    /**
     * Binding over the included header subtree rather than a view itself, built by
     * ToolbarHeaderBinding.bind from the view found under ResourceIds.includeId.
     */
    public final ToolbarHeaderBinding includeBinding;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    /**
     * The ten icons sit between fifthRow and sixthRow in field, constructor and lookup order
     * alike, so any positional change to the constructor must also be made in the call at the end
     * of bind.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final ImageView icon10;
    public final LinearLayout sixthRow;
    public final LinearLayout seventhRow;
    public final LinearLayout eighthRow;
    public final LinearLayout ninthRow;
    public final LinearLayout tenthRow;

    /**
     * Stores the given references as they are, with no null or type checks; only bind guarantees
     * that every argument was actually found.
     */
    public GridPanelBinding(LinearLayout rootView, ToolbarHeaderBinding includeBinding, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10, LinearLayout sixthRow, LinearLayout seventhRow, LinearLayout eighthRow, LinearLayout ninthRow, LinearLayout tenthRow) {
        this.rootView = rootView;
        this.includeBinding = includeBinding;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
    }

    /**
     * Returns the LinearLayout passed in as rootView, the top of the tree that every other field
     * lives in.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: a null parent with false means the root gets no layout params from a
     * parent and is added nowhere.
     */
    public static GridPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params
        // here; attaching, when asked for, happens in the next step through addView.
        View root = inflater.inflate(LayoutIds.gridPanel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first required view not found ends the search, so a layout missing both
     * firstRow and icon3 reports only the firstRow id.
     */
    public static GridPanelBinding bind(View rootView) {
        int id;
        // The labeled block is the single exit for every missing view; reaching its end means a
        // break occurred and id holds the id that failed.
        missingId:
        {
            // id is assigned before each lookup so that, after a break, the exception message can
            // name exactly the view that was sought.
            id = ResourceIds.includeId;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            // The header binding is built as soon as its view is found and before any row is
            // checked, so anything it throws comes ahead of checks on later views.
            ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(include);

            id = ResourceIds.firstRowId;
            // The cast assumes the view under this id is a LinearLayout; a view of another type
            // with the same id raises ClassCastException instead of the missing-view error.
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ResourceIds.secondRowId;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ResourceIds.thirdRowId;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = ResourceIds.fourthRowId;
            LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = ResourceIds.fifthRowId;
            LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = ResourceIds.icon1Id;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ResourceIds.icon2Id;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = ResourceIds.icon3Id;
            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ResourceIds.icon4Id;
            ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = ResourceIds.icon5Id;
            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = ResourceIds.icon6Id;
            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = ResourceIds.icon7Id;
            ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon7 == null) {
                break missingId;
            }

            id = ResourceIds.icon8Id;
            ImageView icon8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon8 == null) {
                break missingId;
            }

            id = ResourceIds.icon9Id;
            ImageView icon9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon9 == null) {
                break missingId;
            }

            id = ResourceIds.icon10Id;
            ImageView icon10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon10 == null) {
                break missingId;
            }

            id = ResourceIds.sixthRowId;
            LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = ResourceIds.seventhRowId;
            LinearLayout seventhRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seventhRow == null) {
                break missingId;
            }

            id = ResourceIds.eighthRowId;
            LinearLayout eighthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (eighthRow == null) {
                break missingId;
            }

            id = ResourceIds.ninthRowId;
            LinearLayout ninthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ninthRow == null) {
                break missingId;
            }

            id = ResourceIds.tenthRowId;
            LinearLayout tenthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tenthRow == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the root itself is cast to
            // LinearLayout, so binding a tree with a different root type throws
            // ClassCastException.
            return new GridPanelBinding((LinearLayout) rootView, header, firstRow, secondRow, thirdRow,
                    fourthRow, fifthRow, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10,
                    sixthRow, seventhRow, eighthRow, ninthRow, tenthRow);
        }

        // getResourceName turns the failing id into its package:type/name form, so the message
        // names the missing view instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
