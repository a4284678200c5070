/*
 * Binds the pager_panel layout, a LinearLayout root with an included title bar and a ViewPager.
 * The inflate methods produce the root and hand it to bind. bind looks up title_bar first, binds
 * it through ToolbarHeaderBinding, then looks up view_pager, and returns a binding only when both
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class PagerPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  public PagerPanelBinding(@NonNull LinearLayout rootView, @NonNull ToolbarHeaderBinding titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is returned unattached unless attachToParent adds
    // it to the parent. The parent must then be non-null.
    View root = inflater.inflate(LayoutIds.pager_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This call runs before view_pager is looked up, so any error from the title bar's own
      // binding surfaces first.
      ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);

      id = ResourceIds.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerPanelBinding((LinearLayout) rootView, binding_titleBar, viewPager);
    }
    // id still holds whichever of the two ids failed, which gives the message its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
