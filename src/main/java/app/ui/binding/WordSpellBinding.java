/*
 * Inflates or binds the word_spell layout and checks that every required view is present. inflate
 * creates the view tree and passes it to bind; bind looks up sixteen ids, one of which is an
 * included panel wrapped by ToolbarBinding; the constructor then stores the results. The root must
 * be a FrameLayout. Every view reference is stored twice, once under a descriptive field and once
 * under the short name the screens use, so both fields always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class that holds references to the views of its layout.
 * <p>
 * Use this class to access views in your Java code instead of calling findViewById().
 */
public final class WordSpellBinding {
    // Root view of the layout
    public final FrameLayout rootView;

    // Public fields for the views with IDs in the layout
    public final Button cancelButton;
    public final Button confirmButton;
    public final RelativeLayout bottomLayout;
    public final LinearLayout containerLayout;
    public final LinearLayout backLayout;
    public final RelativeLayout headerLayout;
    /**
     * The two FlowLayout fields are both bound from this layout: tagLayout from the tagLayout id,
     * and secondTagLayout from the secondTagLayout id.
     */
    public final FlowLayout tagLayout;
    public final FlowLayout secondTagLayout;
    // Public field for included layout view
    public final ToolbarBinding includedPanel;
    /**
     * requestMessage and hintText are both TextViews, exposed to the screens as zhTv and tishTv.
     */
    public final TextView requestMessage;
    public final ImageView listenAudioIcon;
    public final TextView hintText;
    public final ImageView spellWordIcon;
    public final ImageView viewAsinIcon;
    public final ImageView seeTheChineseIcon;
    public final Button okButton;
    // Names the screens read these views by.
    public final ToolbarBinding toolbar;
    /**
     * Each field from here down refers to the same object as one of the fields above, so assigning
     * a listener or text through either name affects the same view. For example, stiv1, stiv2 and
     * stiv3 are spellWordIcon, viewAsinIcon and seeTheChineseIcon.
     */
    public final FlowLayout iflowlayout;
    public final FlowLayout flowlayout;
    public final LinearLayout mjjbLl;
    public final LinearLayout gcjbLl;
    public final RelativeLayout jiangbeiRl;
    public final RelativeLayout yxRl;
    public final Button yxBt;
    public final Button clearBt;
    public final Button wordTsBt;
    public final TextView tishTv;
    public final TextView zhTv;
    public final ImageView playIv;
    public final ImageView stiv1;
    public final ImageView stiv2;
    public final ImageView stiv3;

    /**
     * The parameter order does not follow the field order, and bind passes its arguments by
     * position. Several parameters share a type, such as the two FlowLayouts, the four ImageViews
     * and the three Buttons. Swapping two of them in a call still compiles but binds the wrong
     * view.
     */
    public WordSpellBinding(
            FrameLayout rootView,
            Button cancelButton,
            ToolbarBinding includedPanel,
            FlowLayout tagLayout,
            LinearLayout containerLayout,
            FlowLayout secondTagLayout,
            RelativeLayout headerLayout,
            LinearLayout backLayout,
            ImageView listenAudioIcon,
            ImageView spellWordIcon,
            ImageView viewAsinIcon,
            ImageView seeTheChineseIcon,
            TextView hintText,
            Button okButton,
            Button confirmButton,
            RelativeLayout bottomLayout,
            TextView requestMessage) {
        // The primary fields are assigned first because the alias assignments below read them
        // through this.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.bottomLayout = bottomLayout;
        this.backLayout = backLayout;
        this.includedPanel = includedPanel;
        this.tagLayout = tagLayout;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.hintText = hintText;
        this.spellWordIcon = spellWordIcon;
        this.viewAsinIcon = viewAsinIcon;
        this.seeTheChineseIcon = seeTheChineseIcon;
        this.secondTagLayout = secondTagLayout;
        this.listenAudioIcon = listenAudioIcon;
        this.okButton = okButton;
        this.requestMessage = requestMessage;
        // These assignments must stay after the primary ones. Java treats reading a blank final
        // field through this before it is assigned as a compile error.
        this.toolbar = this.includedPanel;
        this.iflowlayout = this.tagLayout;
        this.flowlayout = this.secondTagLayout;
        this.mjjbLl = this.containerLayout;
        this.gcjbLl = this.backLayout;
        this.jiangbeiRl = this.headerLayout;
        this.yxRl = this.bottomLayout;
        this.yxBt = this.okButton;
        this.clearBt = this.cancelButton;
        this.wordTsBt = this.confirmButton;
        this.tishTv = this.hintText;
        this.zhTv = this.requestMessage;
        this.playIv = this.listenAudioIcon;
        this.stiv1 = this.spellWordIcon;
        this.stiv2 = this.viewAsinIcon;
        this.stiv3 = this.seeTheChineseIcon;
    }

    /**
     * Inflate the layout and return the binding.
     *
     * @param inflater LayoutInflater to inflate the view
     * @param parent ViewGroup that the view is attached to
     * @param attachToParent true to attach the view to parent
     * @return New instance of WordSpellBinding
     */
    public static WordSpellBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attachToRoot false even when attaching. Passing parent still
        // lets the inflater build layout params that suit that parent. The view is then added by
        // hand.
        View root = inflater.inflate(LayoutIds.word_spell, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach. A missing view therefore throws only after the root may
        // already be in parent.
        return bind(root);
    }

    /**
     * Bind views from the inflated layout.
     *
     * @param view Root view of the inflated layout
     * @return Binding instance with all views initialized
     */
    public static WordSpellBinding bind(View view) {
        // Bind views by their IDs
        View view1Id = ViewBindings.findChildViewById(view, ResourceIds.cancelButton);
        // A missing id stops binding at the first failure. The exception message holds the full
        // resource name that getResourceName returns for the id, so later lookups are never tried.
        if (view1Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.cancelButton));
        }
        // The cast throws a ClassCastException if the layout gives this id to a view that is not a
        // Button.
        Button cancelButton = (Button) view1Id;

        // The included panel's root is found like any other view. Its inner views are then
        // resolved by ToolbarBinding.bind rather than here.
        View view2Id = ViewBindings.findChildViewById(view, ResourceIds.includedPanel);
        if (view2Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.includedPanel));
        }
        // Any failure inside ToolbarBinding.bind comes straight out of this bind call.
        ToolbarBinding includedPanel = ToolbarBinding.bind(view2Id);

        View view3Id = ViewBindings.findChildViewById(view, ResourceIds.tagLayout);
        if (view3Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.tagLayout));
        }
        // The FlowLayout class must match the one used in the layout XML, or this cast fails.
        FlowLayout tagLayout = (FlowLayout) view3Id;

        View view4Id = ViewBindings.findChildViewById(view, ResourceIds.containerLayout);
        if (view4Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.containerLayout));
        }
        LinearLayout containerLayout = (LinearLayout) view4Id;

        View view5Id = ViewBindings.findChildViewById(view, ResourceIds.secondTagLayout);
        if (view5Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.secondTagLayout));
        }
        FlowLayout secondTagLayout = (FlowLayout) view5Id;

        View view6Id = ViewBindings.findChildViewById(view, ResourceIds.headerLayout);
        if (view6Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.headerLayout));
        }
        RelativeLayout headerLayout = (RelativeLayout) view6Id;

        View view7Id = ViewBindings.findChildViewById(view, ResourceIds.backLayout);
        if (view7Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.backLayout));
        }
        LinearLayout backLayout = (LinearLayout) view7Id;

        View view8Id = ViewBindings.findChildViewById(view, ResourceIds.listenAudioIcon);
        if (view8Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.listenAudioIcon));
        }
        ImageView listenAudioIcon = (ImageView) view8Id;

        View view9Id = ViewBindings.findChildViewById(view, ResourceIds.spellWordIcon);
        if (view9Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.spellWordIcon));
        }
        ImageView spellWordIcon = (ImageView) view9Id;

        // The icon is looked up under the name viewAsinIcon, which must match the id in the
        // layout.
        View view10Id = ViewBindings.findChildViewById(view, ResourceIds.viewAsinIcon);
        if (view10Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.viewAsinIcon));
        }
        ImageView viewAsinIcon = (ImageView) view10Id;

        View view11Id = ViewBindings.findChildViewById(view, ResourceIds.seeTheChineseIcon);
        if (view11Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.seeTheChineseIcon));
        }
        ImageView seeTheChineseIcon = (ImageView) view11Id;

        View view12Id = ViewBindings.findChildViewById(view, ResourceIds.hintText);
        if (view12Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.hintText));
        }
        TextView hintText = (TextView) view12Id;

        View view13Id = ViewBindings.findChildViewById(view, ResourceIds.okButton);
        if (view13Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.okButton));
        }
        Button okButton = (Button) view13Id;

        View view14Id = ViewBindings.findChildViewById(view, ResourceIds.confirmButton);
        if (view14Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.confirmButton));
        }
        Button confirmButton = (Button) view14Id;

        View view15Id = ViewBindings.findChildViewById(view, ResourceIds.bottomLayout);
        if (view15Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.bottomLayout));
        }
        RelativeLayout bottomLayout = (RelativeLayout) view15Id;

        View view16Id = ViewBindings.findChildViewById(view, ResourceIds.requestMessage);
        if (view16Id == null) {
            throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(ResourceIds.requestMessage));
        }
        TextView requestMessage = (TextView) view16Id;

        // The argument order here must match the constructor signature exactly. The root cast
        // requires the layout's top-level element to be a FrameLayout.
        return new WordSpellBinding(
            (FrameLayout) view,
            cancelButton,
            includedPanel,
            tagLayout,
            containerLayout,
            secondTagLayout,
            headerLayout,
            backLayout,
            listenAudioIcon,
            spellWordIcon,
            viewAsinIcon,
            seeTheChineseIcon,
            hintText,
            okButton,
            confirmButton,
            bottomLayout,
            requestMessage
        );
    }

    /**
     * Return the root view of this binding.
     *
     * @return Root view of the layout
     */
    public FrameLayout getRootView() {
        // Returns the same FrameLayout passed to the constructor. It is the view to hand to
        // setContentView or to return from a fragment.
        return rootView;
    }
}
