/*
 * Holds typed references to the views of the detail screen layout, so screen code can reach them
 * without repeated id lookups. A caller either inflates the layout through inflate, which hands
 * the new view to bind, or passes an already inflated view straight to bind. bind looks up each
 * view by id under the root and throws as soon as one is absent, then builds the instance. An
 * object returned by bind or inflate therefore never holds a null view. Two fields are second
 * names for views that other fields already hold, so a change made through either name reaches the
 * same widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.diandu.anchorimageview.widget.AnchorImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: every field is final and is set once in the constructor.
 */
public final class DetailScreenBinding {
    /**
     * bind passes the same view for this field and for container, so both refer to one
     * RelativeLayout.
     */
    public final RelativeLayout root;
    
    public final RelativeLayout container;
    /**
     * Custom image widget found under the anchorImage id; bind casts to this type, so the layout
     * must declare this widget or a subclass of it.
     */
    public final AnchorImageView anchorImage;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final LinearLayout panel1;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final LinearLayout panel2;
    public final ImageView image7;
    public final LinearLayout panel3;
    public final ImageView image8;
    public final TextView text1;
    public final LinearLayout panel4;
    /**
     * Declared as an ImageView despite its name; bind casts the view under the text2 id to
     * ImageView, so making it a TextView in the layout would make bind throw a ClassCastException.
     */
    public final ImageView text2;
    public final TextView text3;
    // Names the screens read these views by.
    public final Button closePracticeButton;
    /**
     * Has no id of its own: the constructor points it at panel1, so it is the same LinearLayout
     * under a second name.
     */
    public final LinearLayout imageOptions;
    // The sentence shown while practising.
    public final TextView sentenceText;

    /**
     * Takes the 23 views in the order bind supplies them and checks none for null, so code that
     * calls it directly is responsible for passing non-null views.
     */
    public DetailScreenBinding(RelativeLayout root, RelativeLayout container, AnchorImageView anchorImage,
            Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
            LinearLayout panel1, ImageView image1, ImageView image2, ImageView image3,
            ImageView image4, ImageView image5, ImageView image6, LinearLayout panel2,
            ImageView image7, LinearLayout panel3, ImageView image8, TextView text1,
            LinearLayout panel4, ImageView text2, TextView text3, TextView sentenceText) {
        this.root = root;
        this.container = container;
        this.anchorImage = anchorImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.panel1 = panel1;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.panel2 = panel2;
        this.image7 = image7;
        this.panel3 = panel3;
        this.image8 = image8;
        this.text1 = text1;
        this.panel4 = panel4;
        this.text2 = text2;
        this.text3 = text3;
        // Copies the reference assigned just above, so closePracticeButton and fourthButton are
        // one Button; the compiler requires fourthButton to be assigned before this read.
        this.closePracticeButton = this.fourthButton;
        // Same pattern: imageOptions and panel1 end up as one LinearLayout.
        this.imageOptions = this.panel1;
        this.sentenceText = sentenceText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * view itself when asked; parent must be non-null when attachToParent is true, since addView
     * is called on it.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detailScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Because the new view goes through bind, inflate fails with the same exceptions bind
        // throws when a view is missing.
        return bind(view);
    }

    /**
     * The root is cast to RelativeLayout before any lookup, so a root of another type throws
     * ClassCastException first. The 21 child lookups then run in a fixed order, and the first
     * missing one stops the bind. For example, if both image3 and text1 were absent, the message
     * would name image3 only.
     */
    public static DetailScreenBinding bind(View rootView) {
        // The root view is already the RelativeLayout
        RelativeLayout container = (RelativeLayout) rootView;

        // Find AnchorImageView
        int anchorImageId = ResourceIds.anchorImage;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null rather than throwing when the id is absent. The cast throws ClassCastException if
        // the id belongs to a view of another type.
        AnchorImageView anchorImage = (AnchorImageView) ViewBindings.findChildViewById(rootView, anchorImageId);
        if (anchorImage == null) {
            // The message resolves the id to its full resource name at throw time, so the error
            // names the layout entry rather than a raw number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(anchorImageId));
        }

        // Find buttons
        int firstButtonId = ResourceIds.firstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, firstButtonId);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(firstButtonId));
        }

        int secondButtonId = ResourceIds.secondButton;
        Button secondButton = (Button) ViewBindings.findChildViewById(rootView, secondButtonId);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(secondButtonId));
        }

        int thirdButtonId = ResourceIds.thirdButton;
        Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, thirdButtonId);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(thirdButtonId));
        }

        int fourthButtonId = ResourceIds.fourthButton;
        // Looked up once here; the constructor reuses this reference for closePracticeButton,
        // which has no id of its own.
        Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, fourthButtonId);
        if (fourthButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(fourthButtonId));
        }

        // Find panels, images and text views in layout order
        int panel1Id = ResourceIds.panel1;
        // Because imageOptions aliases this panel, a layout without this id fails here instead of
        // leaving imageOptions null.
        LinearLayout panel1 = (LinearLayout) ViewBindings.findChildViewById(rootView, panel1Id);
        if (panel1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(panel1Id));
        }

        int image1Id = ResourceIds.image1;
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, image1Id);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image1Id));
        }

        int image2Id = ResourceIds.image2;
        ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, image2Id);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image2Id));
        }

        int image3Id = ResourceIds.image3;
        ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, image3Id);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image3Id));
        }

        int image4Id = ResourceIds.image4;
        ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, image4Id);
        if (image4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image4Id));
        }

        int image5Id = ResourceIds.image5;
        ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, image5Id);
        if (image5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image5Id));
        }

        int image6Id = ResourceIds.image6;
        ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, image6Id);
        if (image6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image6Id));
        }

        int panel2Id = ResourceIds.panel2;
        LinearLayout panel2 = (LinearLayout) ViewBindings.findChildViewById(rootView, panel2Id);
        if (panel2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(panel2Id));
        }

        int image7Id = ResourceIds.image7;
        ImageView image7 = (ImageView) ViewBindings.findChildViewById(rootView, image7Id);
        if (image7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image7Id));
        }

        int panel3Id = ResourceIds.panel3;
        LinearLayout panel3 = (LinearLayout) ViewBindings.findChildViewById(rootView, panel3Id);
        if (panel3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(panel3Id));
        }

        int image8Id = ResourceIds.image8;
        ImageView image8 = (ImageView) ViewBindings.findChildViewById(rootView, image8Id);
        if (image8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(image8Id));
        }

        int text1Id = ResourceIds.text1;
        TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, text1Id);
        if (text1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(text1Id));
        }

        int panel4Id = ResourceIds.panel4;
        LinearLayout panel4 = (LinearLayout) ViewBindings.findChildViewById(rootView, panel4Id);
        if (panel4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(panel4Id));
        }

        int text2Id = ResourceIds.text2;
        ImageView text2 = (ImageView) ViewBindings.findChildViewById(rootView, text2Id);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(text2Id));
        }

        int text3Id = ResourceIds.text3;
        TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, text3Id);
        if (text3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(text3Id));
        }

        int sentenceTextId = ResourceIds.sentenceText;
        // Last lookup, reached only after every earlier view was found.
        TextView sentenceText = (TextView) ViewBindings.findChildViewById(rootView, sentenceTextId);
        if (sentenceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(sentenceTextId));
        }

        // container fills both the root and container slots. The argument order must match the
        // constructor exactly, because many neighbouring parameters share a type: swapping image1
        // and image2 would still compile but bind the wrong views.
        return new DetailScreenBinding(container, container, anchorImage,
                firstButton, secondButton, thirdButton, fourthButton,
                panel1, image1, image2, image3, image4, image5, image6,
                panel2, image7, panel3, image8, text1,
                panel4, text2, text3, sentenceText);
    }
}
