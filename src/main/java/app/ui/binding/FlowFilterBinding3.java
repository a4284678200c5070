/*
 * Binds a flow-filter layout whose root is a FrameLayout to typed references for its flow layout,
 * grid and two buttons. inflateInto inflates the layout, attaches it to the parent if asked, and
 * hands the root to bind. bind looks up each child by resource id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

public final class FlowFilterBinding3 {
    public final FrameLayout rootView;
    public final FlowLayout flowLayout;
    public final MyGridView gridView;
    public final Button leftButton;
    public final Button rightButton;

    public FlowFilterBinding3(FrameLayout rootView, FlowLayout flowLayout, MyGridView gridView, Button leftButton, Button rightButton) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.gridView = gridView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public static FlowFilterBinding3 inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate returns the inflated view itself rather than the parent, so
        // bind receives the layout's own root, while the parent still supplies its layout
        // parameters; attaching is done separately on the next line.
        View root = inflater.inflate(LayoutIds.flowFilterLayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FlowFilterBinding3 bind(View root) {
        // Set to each id just before its lookup, so when the chain stops at the first null it
        // holds that id; for example, flow layout found but grid missing leaves it at the grid's
        // id.
        int missingId;

        missingId = ResourceIds.flowLayoutId;
        FlowLayout flowLayout = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
        if (flowLayout != null) {
            missingId = ResourceIds.gridViewId;
            MyGridView gridView = (MyGridView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (gridView != null) {
                missingId = ResourceIds.leftButtonId;
                Button leftButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (leftButton != null) {
                    missingId = ResourceIds.rightButtonId;
                    Button rightButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                    if (rightButton != null) {
                        // The cast requires the layout's root to be a FrameLayout; any other root
                        // type fails here with ClassCastException.
                        return new FlowFilterBinding3((FrameLayout) root, flowLayout, gridView, leftButton, rightButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
