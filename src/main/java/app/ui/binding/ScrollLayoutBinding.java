/*
 * Binds the scroll layout's views into one holder: inflate builds the view tree and passes its
 * root to bind, which resolves thirty-five child views by resource ID in a fixed order and wraps
 * the included toolbar view in its own ToolbarHeaderBinding. The first lookup that returns null
 * ends binding with a NullPointerException naming that ID. Every field is final and set once in
 * the constructor, and a second set of fields gives other names to objects already held, so code
 * reading either name sees the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class ScrollLayoutBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, and getRootView returns this same
   * object.
   */
  public final LinearLayout rootView;

  /**
   * Holds the view found under ResourceIds.headerImage, not under an ID named imageView.
   */
  public final ImageView imageView;

  /**
   * Nested binding for the included header; only the header's root view is checked in bind, and
   * the views inside it are resolved by ToolbarHeaderBinding.bind.
   */
  public final ToolbarHeaderBinding toolbarHeader;

  public final TextView titleText;

  public final LinearLayout titleLayout;

  /**
   * Also exposed as secondTabText.
   */
  public final TextView subtitleText;

  /**
   * optionLayout1 to optionLayout21 are looked up one after another in ascending order, and the
   * constructor takes them in that same order; a new option has to be added in the lookup, the
   * constructor call, the parameter list and the matching layoutItem alias.
   */
  public final LinearLayout optionLayout1;

  public final LinearLayout optionLayout2;

  public final LinearLayout optionLayout3;

  public final LinearLayout optionLayout4;

  public final LinearLayout optionLayout5;

  public final LinearLayout optionLayout6;

  public final LinearLayout optionLayout7;

  public final LinearLayout optionLayout8;

  public final LinearLayout optionLayout9;

  public final LinearLayout optionLayout10;

  public final LinearLayout optionLayout11;

  public final LinearLayout optionLayout12;

  public final LinearLayout optionLayout13;

  public final LinearLayout optionLayout14;

  public final LinearLayout optionLayout15;

  public final LinearLayout optionLayout16;

  public final LinearLayout optionLayout17;

  public final LinearLayout optionLayout18;

  public final LinearLayout optionLayout19;

  public final LinearLayout optionLayout20;

  public final LinearLayout optionLayout21;

  public final ScrollView scrollView;

  /**
   * labelText1 to labelText7 come after the scroll view in both the lookup order and the
   * constructor's parameter order.
   */
  public final TextView labelText1;

  public final TextView labelText2;

  public final TextView labelText3;

  public final TextView labelText4;

  public final TextView labelText5;

  public final TextView labelText6;

  public final TextView labelText7;

  public final LinearLayout bottomLayout;
  // Names the screens read these views by.
  public final ToolbarHeaderBinding headerBinding;
  /**
   * layoutItem1 to layoutItem21 are never looked up: each is assigned the optionLayout field with
   * the same number, so layoutItem4 and optionLayout4 are one LinearLayout.
   */
  public final LinearLayout layoutItem1;
  public final LinearLayout layoutItem2;
  public final LinearLayout layoutItem3;
  public final LinearLayout layoutItem4;
  public final LinearLayout layoutItem5;
  public final LinearLayout layoutItem6;
  public final LinearLayout layoutItem7;
  public final LinearLayout layoutItem8;
  public final LinearLayout layoutItem9;
  public final LinearLayout layoutItem10;
  public final LinearLayout layoutItem11;
  public final LinearLayout layoutItem12;
  public final LinearLayout layoutItem13;
  public final LinearLayout layoutItem14;
  public final LinearLayout layoutItem15;
  public final LinearLayout layoutItem16;
  public final LinearLayout layoutItem17;
  public final LinearLayout layoutItem18;
  public final LinearLayout layoutItem19;
  public final LinearLayout layoutItem20;
  public final LinearLayout layoutItem21;
  /**
   * Same object as titleLayout.
   */
  public final LinearLayout titleContainer;
  /**
   * Refers to bottomLayout, not to a view beside subtitleText; the alias of subtitleText is
   * secondTabText.
   */
  public final LinearLayout subtitleContainer;
  /**
   * Same TextView as labelText7.
   */
  public final TextView textView7;
  public final TextView secondTabText;

  /**
   * Takes all thirty-six views by position; many arguments share a type, so swapping two
   * LinearLayout or TextView arguments still compiles and binds the wrong views to the fields.
   */
  public ScrollLayoutBinding(LinearLayout rootView, ImageView imageView,
      ToolbarHeaderBinding toolbarHeader, TextView titleText, LinearLayout titleLayout,
      TextView subtitleText, LinearLayout optionLayout1, LinearLayout optionLayout2,
      LinearLayout optionLayout3, LinearLayout optionLayout4, LinearLayout optionLayout5,
      LinearLayout optionLayout6, LinearLayout optionLayout7, LinearLayout optionLayout8,
      LinearLayout optionLayout9, LinearLayout optionLayout10, LinearLayout optionLayout11,
      LinearLayout optionLayout12, LinearLayout optionLayout13, LinearLayout optionLayout14,
      LinearLayout optionLayout15, LinearLayout optionLayout16, LinearLayout optionLayout17,
      LinearLayout optionLayout18, LinearLayout optionLayout19, LinearLayout optionLayout20,
      LinearLayout optionLayout21, ScrollView scrollView, TextView labelText1,
      TextView labelText2, TextView labelText3, TextView labelText4,
      TextView labelText5, TextView labelText6, TextView labelText7,
      LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbarHeader = toolbarHeader;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.subtitleText = subtitleText;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionLayout8 = optionLayout8;
    this.optionLayout9 = optionLayout9;
    this.optionLayout10 = optionLayout10;
    this.optionLayout11 = optionLayout11;
    this.optionLayout12 = optionLayout12;
    this.optionLayout13 = optionLayout13;
    this.optionLayout14 = optionLayout14;
    this.optionLayout15 = optionLayout15;
    this.optionLayout16 = optionLayout16;
    this.optionLayout17 = optionLayout17;
    this.optionLayout18 = optionLayout18;
    this.optionLayout19 = optionLayout19;
    this.optionLayout20 = optionLayout20;
    this.optionLayout21 = optionLayout21;
    this.scrollView = scrollView;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.bottomLayout = bottomLayout;
    // The alias assignments read fields set just above, so they must stay after the primary
    // assignments; reading a final field through this before it is assigned does not compile.
    this.headerBinding = this.toolbarHeader;
    this.layoutItem1 = this.optionLayout1;
    this.layoutItem2 = this.optionLayout2;
    this.layoutItem3 = this.optionLayout3;
    this.layoutItem4 = this.optionLayout4;
    this.layoutItem5 = this.optionLayout5;
    this.layoutItem6 = this.optionLayout6;
    this.layoutItem7 = this.optionLayout7;
    this.layoutItem8 = this.optionLayout8;
    this.layoutItem9 = this.optionLayout9;
    this.layoutItem10 = this.optionLayout10;
    this.layoutItem11 = this.optionLayout11;
    this.layoutItem12 = this.optionLayout12;
    this.layoutItem13 = this.optionLayout13;
    this.layoutItem14 = this.optionLayout14;
    this.layoutItem15 = this.optionLayout15;
    this.layoutItem16 = this.optionLayout16;
    this.layoutItem17 = this.optionLayout17;
    this.layoutItem18 = this.optionLayout18;
    this.layoutItem19 = this.optionLayout19;
    this.layoutItem20 = this.optionLayout20;
    this.layoutItem21 = this.optionLayout21;
    this.titleContainer = this.titleLayout;
    this.subtitleContainer = this.bottomLayout;
    this.textView7 = this.labelText7;
    this.secondTabText = this.subtitleText;
  }

  /**
   * Returns the same root that bind received.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout parameters from a
   * container.
   */
  public static ScrollLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout parameters; attaching,
    // when asked for, is done by the explicit addView below.
    View root = inflater.inflate(LayoutIds.scrollLayout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block; its ID is then reported in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null stops binding; for example, if both
      // optionLayout5 and labelText2 were absent, the exception would name the ID behind
      // ResourceIds.optionLayout5, since option layouts are checked before labels.
      id = ResourceIds.headerImage;
      // findChildViewById searches the descendants of rootView, and its generic return type casts
      // on assignment, so a view of another class under this ID throws ClassCastException instead
      // of breaking out.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its inner views are
      // bound by the next call.
      id = ResourceIds.toolbarHeader;
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarHeaderBinding.bind passes up uncaught, so a failure inside
      // the header never reaches the missing-ID message at the end of this method.
      ToolbarHeaderBinding toolbarHeader = ToolbarHeaderBinding.bind(toolbarHeaderView);

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Each option lookup has the same shape: set id, search, break on null; setting id before
      // the search is what lets the exception report the ID that actually failed.
      id = ResourceIds.optionLayout1;
      LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout2;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout3;
      LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout4;
      LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout5;
      LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout6;
      LinearLayout optionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout7;
      LinearLayout optionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout7 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout8;
      LinearLayout optionLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout8 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout9;
      LinearLayout optionLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout9 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout10;
      LinearLayout optionLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout10 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout11;
      LinearLayout optionLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout11 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout12;
      LinearLayout optionLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout12 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout13;
      LinearLayout optionLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout13 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout14;
      LinearLayout optionLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout14 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout15;
      LinearLayout optionLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout15 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout16;
      LinearLayout optionLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout16 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout17;
      LinearLayout optionLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout17 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout18;
      LinearLayout optionLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout18 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout19;
      LinearLayout optionLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout19 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout20;
      LinearLayout optionLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout20 == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout21;
      LinearLayout optionLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout21 == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = ResourceIds.labelText2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = ResourceIds.labelText3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = ResourceIds.labelText4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = ResourceIds.labelText5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = ResourceIds.labelText6;
      TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }

      id = ResourceIds.labelText7;
      TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
      if (labelText7 == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every view, including the header's root, was
      // found.
      id = ResourceIds.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new ScrollLayoutBinding((LinearLayout) rootView, imageView, toolbarHeader,
          titleText, titleLayout, subtitleText, optionLayout1, optionLayout2, optionLayout3,
          optionLayout4, optionLayout5, optionLayout6, optionLayout7, optionLayout8, optionLayout9,
          optionLayout10, optionLayout11, optionLayout12, optionLayout13, optionLayout14,
          optionLayout15, optionLayout16, optionLayout17, optionLayout18, optionLayout19,
          optionLayout20, optionLayout21, scrollView, labelText1, labelText2, labelText3,
          labelText4, labelText5, labelText6, labelText7, bottomLayout);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns that number into the resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
