package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.ResourceIds;

import views.ViewFinder;

/**
 * Binds an included toolbar layout. It has no inflate method; it only binds a view that an
 * enclosing binding has already found.
 */
public final class ToolbarHeaderBinding {
    public final Toolbar rootView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final Toolbar toolbar;

    public ToolbarHeaderBinding(
            Toolbar rootView,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView firstTextView,
            TextView secondTextView,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.toolbar = toolbar;
    }

    /**
     * The four children are checked in order, and id tracks the one being looked up so the error
     * names the first missing one.
     */
    public static ToolbarHeaderBinding bind(View view) {
        int id = ResourceIds.headerFirstLayout;
        LinearLayout firstLayout = (LinearLayout) ViewFinder.findView(view, id);
        if (firstLayout != null) {
            id = ResourceIds.headerSecondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findView(view, id);
            if (secondLayout != null) {
                id = ResourceIds.headerFirstTextView;
                TextView firstTextView = (TextView) ViewFinder.findView(view, id);
                if (firstTextView != null) {
                    id = ResourceIds.headerSecondTextView;
                    TextView secondTextView = (TextView) ViewFinder.findView(view, id);
                    if (secondTextView != null) {
                        // The root view is itself the toolbar, so it fills both slots.
                        Toolbar toolbar = (Toolbar) view;
                        return new ToolbarHeaderBinding(
                                toolbar,
                                firstLayout,
                                secondLayout,
                                firstTextView,
                                secondTextView,
                                toolbar
                        );
                    }
                }
            }
        }
        // Reached only when a child lookup returned null; this error propagates out of the
        // enclosing binding's bind call.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
