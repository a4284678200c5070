/*
 * Gives a form screen typed access to the views in the LayoutIds.radioForm layout: cancel and save
 * buttons, a title bar, two radio buttons with a gender group, and five text views. inflate
 * creates the tree and passes its root to bind. bind checks that every child it looks up exists
 * before calling the constructor. The constructor itself does no checks, so code that calls it
 * directly is responsible for passing non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding {
    public final LinearLayout rootView;

    public final Button cancelButton;

    public final Button saveButton;

    public final ToolbarHeaderBinding titleBar;

    public final RadioButton maleRadio;

    public final RadioButton femaleRadio;

    public final RadioGroup genderGroup;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView words;

    public final TextView pageKeys;
    // Names the screens read these views by.
    public final TextView textFifth;

    public RadioFormBinding(LinearLayout rootView, Button cancelButton, Button saveButton,
            ToolbarHeaderBinding titleBar, RadioButton maleRadio, RadioButton femaleRadio,
            RadioGroup genderGroup, TextView textFirst, TextView textSecond, TextView textThird,
            TextView words, TextView pageKeys) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.titleBar = titleBar;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.words = words;
        this.pageKeys = pageKeys;
        // textFifth is an alias of pageKeys, not a further lookup, so both fields point to one
        // TextView and the constructor takes no separate argument for it.
        this.textFifth = this.pageKeys;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static RadioFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added only when attachToParent is true. With a null
        // parent that flag must be false, which is what the one-argument overload passes.
        View root = inflater.inflate(LayoutIds.radioForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioFormBinding bind(View rootView) {
        // id holds the view looked up last, named in the error if it is missing.
        int id;
        // Lookups run in declaration order from cancelButton to pageKeys, and id is written just
        // before each search, so after a break it holds the first missing ID. For a layout lacking
        // both words and pageKeys, the error names ResourceIds.words.
        missingId: {
            id = ResourceIds.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = ResourceIds.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = ResourceIds.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar child is bound into its own ToolbarHeaderBinding as soon as it is
            // found, before the radio buttons are looked up.
            ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);
            id = ResourceIds.maleRadio;
            RadioButton maleRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (maleRadio == null) {
                break missingId;
            }
            id = ResourceIds.femaleRadio;
            RadioButton femaleRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (femaleRadio == null) {
                break missingId;
            }
            id = ResourceIds.genderGroup;
            // genderGroup is looked up from rootView just like the radio buttons, so the binding
            // does not check that maleRadio and femaleRadio sit inside it.
            RadioGroup genderGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (genderGroup == null) {
                break missingId;
            }
            id = ResourceIds.textFirst;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }
            id = ResourceIds.textSecond;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }
            id = ResourceIds.textThird;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }
            id = ResourceIds.words;
            TextView words = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (words == null) {
                break missingId;
            }
            id = ResourceIds.pageKeys;
            TextView pageKeys = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageKeys == null) {
                break missingId;
            }
            // The final cast assumes the inflated root is a LinearLayout; any other root type
            // throws ClassCastException here after all lookups have succeeded.
            return new RadioFormBinding((LinearLayout) rootView, cancelButton, saveButton, binding_titleBar, maleRadio, femaleRadio, genderGroup, textFirst, textSecond, textThird, words, pageKeys);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
