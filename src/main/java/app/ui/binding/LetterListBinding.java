package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class that holds references to the views of its layout.
 * <p>
 * Use this class to access views in your Java code instead of calling findViewById().
 */
public final class LetterListBinding {
    // Root view of the layout
    public final FrameLayout rootView;

    // Public fields for the views with IDs in the layout
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    // Public field for included layout view
    public final ToolbarHeaderBinding includedToolbar;
    public final ListView listView;
    // Names the screens read these views by.
    public final ToolbarHeaderBinding header;
    public final Button practiceButton;
    public final ListView wordListView;

    /**
     * The three Button parameters are adjacent and share a type, so their order must match the
     * call in bind. A swap compiles silently.
     */
    public LetterListBinding(
            FrameLayout rootView,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            ToolbarHeaderBinding includedToolbar,
            ListView listView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.includedToolbar = includedToolbar;
        this.listView = listView;
        this.header = this.includedToolbar;
        this.practiceButton = this.firstButton;
        this.wordListView = this.listView;
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater LayoutInflater to inflate the view
     * @return New instance of LetterListBinding
     */
    public static LetterListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent to build LayoutParams
        // from, so the caller must supply params when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater LayoutInflater to inflate the view
     * @param parent ViewGroup that the view is attached to
     * @param attachToParent true to attach the view to parent
     * @return New instance of LetterListBinding
     */
    public static LetterListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and added manually, so the returned binding always wraps
        // the layout's own root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.letter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind views from the inflated layout.
     *
     * @param view Root view of the inflated layout
     * @return Binding instance with all views initialized
     */
    public static LetterListBinding bind(View view) {
        // Bind views by their IDs
        View view1Id = ViewBindings.findChildViewById(view, ResourceIds.firstButton);
        // A missing view fails immediately, with its resource name in the message.
        if (view1Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.firstButton));
        }
        Button firstButton = (Button) view1Id;

        View view2Id = ViewBindings.findChildViewById(view, ResourceIds.secondButton);
        if (view2Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.secondButton));
        }
        Button secondButton = (Button) view2Id;

        View view3Id = ViewBindings.findChildViewById(view, ResourceIds.thirdButton);
        if (view3Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.thirdButton));
        }
        Button thirdButton = (Button) view3Id;

        View view4Id = ViewBindings.findChildViewById(view, ResourceIds.includedToolbar);
        if (view4Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.includedToolbar));
        }
        // The included toolbar is bound through ToolbarHeaderBinding, which checks its own
        // required views.
        ToolbarHeaderBinding includedToolbar = ToolbarHeaderBinding.bind(view4Id);

        View view5Id = ViewBindings.findChildViewById(view, ResourceIds.listView);
        if (view5Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.listView));
        }
        ListView listView = (ListView) view5Id;

        // This cast throws ClassCastException if the layout's root stops being a FrameLayout.
        return new LetterListBinding(
            (FrameLayout) view,
            firstButton,
            secondButton,
            thirdButton,
            includedToolbar,
            listView
        );
    }

    /**
     * Return the root view of this binding.
     *
     * @return Root view of the layout
     */
    public FrameLayout getRootView() {
        return rootView;
    }
}
