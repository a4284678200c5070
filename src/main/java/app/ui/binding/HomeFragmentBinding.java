/*
 * Gives typed access to the views of the home layout, whose root is a LinearLayout and includes a
 * ViewPager and a toolbar bound through ToolbarBinding. inflate creates the tree and passes its
 * root to bind. bind finds each required child by id in a fixed order and binds the toolbar
 * include. It then builds the instance or throws, naming the first id it did not find. The toolbar
 * binding is exposed under two field names that share one object, set in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {
  /**
   * Named rootLayout rather than rootView; getRoot returns it, and it is the same view bind
   * received, cast to LinearLayout.
   */
  public final LinearLayout rootLayout;

  public final ImageView iconView;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Nested binding for the included toolbar; the constructor copies the same reference into
   * header.
   */
  public final ToolbarBinding toolbar;

  public final LinearLayout bannerLayout;

  public final LinearLayout listLayout;

  public final LinearLayout footerLayout;

  public final TextView priceText;

  public final LinearLayout contentLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout actionLayout;

  public final LinearLayout tabLayout;

  public final LinearLayout buttonLayout;

  public final LinearLayout countLayout;

  public final LinearLayout sectionLayout;

  /**
   * Found by id like the layouts; no code here sets an adapter, so the pager shows nothing until a
   * caller supplies one.
   */
  public final ViewPager viewPager;

  public final LinearLayout bottomLayout;

  public final LinearLayout extraLayout;
  // Names the screens read these views by.
  public final ToolbarBinding header;

  /**
   * Takes twenty arguments but no separate header; header is derived from toolbar at the end of
   * the body.
   */
  public HomeFragmentBinding(LinearLayout rootLayout, ImageView iconView,
      LinearLayout headerLayout, TextView titleText, TextView subtitleText,
      ToolbarBinding toolbar, LinearLayout bannerLayout, LinearLayout listLayout,
      LinearLayout footerLayout, TextView priceText, LinearLayout contentLayout,
      LinearLayout detailLayout, LinearLayout actionLayout, LinearLayout tabLayout,
      LinearLayout buttonLayout, LinearLayout countLayout, LinearLayout sectionLayout,
      ViewPager viewPager, LinearLayout bottomLayout, LinearLayout extraLayout) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.bannerLayout = bannerLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.actionLayout = actionLayout;
    this.tabLayout = tabLayout;
    this.buttonLayout = buttonLayout;
    this.countLayout = countLayout;
    this.sectionLayout = sectionLayout;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
    this.extraLayout = extraLayout;
    // Must follow the toolbar assignment, because Java rejects reading the blank final
    // this.toolbar before it is definitely assigned. Both fields then hold the same
    // ToolbarBinding, so a change made through one is seen through the other.
    this.header = this.toolbar;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent: the root gets no layout params from a container and nothing is
   * attached.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added by hand after inflation so bind gets the layout root; attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. With both titleText and viewPager missing,
   * the block breaks at titleText, and viewPager is never searched.
   */
  public static HomeFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = ResourceIds.iconViewId;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.headerLayoutId;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.titleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleTextId;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The toolbar id is checked as a plain View before ToolbarBinding.bind runs on it, so that
      // bind only ever receives an existing include root.
      id = ResourceIds.toolbarId;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ResourceIds.bannerLayoutId;
      LinearLayout bannerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.listLayoutId;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerLayoutId;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.priceTextId;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.contentLayoutId;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailLayoutId;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = ResourceIds.actionLayoutId;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ResourceIds.tabLayoutId;
      LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.buttonLayoutId;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ResourceIds.countLayoutId;
      LinearLayout countLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = ResourceIds.sectionLayoutId;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPagerId;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.bottomLayoutId;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.extraLayoutId;
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nineteen child lookups succeed; a root of
      // another type fails here with ClassCastException.
      return new HomeFragmentBinding((LinearLayout) rootView, iconView, headerLayout, titleText,
          subtitleText, binding_toolbar, bannerLayout, listLayout, footerLayout, priceText,
          contentLayout, detailLayout, actionLayout, tabLayout, buttonLayout, countLayout,
          sectionLayout, viewPager, bottomLayout, extraLayout);
    }
    // Uses the id left by the failed step, for example toolbarId when the include is absent, and
    // reports it by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
