/*
 * Binds the panel from LayoutIds.imageGridPanel: a LinearLayout root holding a toolbar header,
 * three icons and three inner LinearLayouts. inflate builds the tree and bind resolves seven
 * children in a fixed order, nesting one null check per view so the binding exists only when all
 * are present. topLayout is not passed in but set by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class ImageGridPanelBinding
{
  public final LinearLayout rootView;
  
  public final ToolbarHeaderBinding header;
  
  public final ImageView leftIcon;
  
  public final ImageView centerIcon;
  
  public final ImageView rightIcon;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout bottomLayout;
  // Names the screens read these views by.
  public final LinearLayout topLayout;
  
  public ImageGridPanelBinding(LinearLayout paramLinearLayout, ToolbarHeaderBinding paramToolbarHeaderBinding, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4) {
    this.rootView = paramLinearLayout;
    this.header = paramToolbarHeaderBinding;
    this.leftIcon = paramImageView1;
    this.centerIcon = paramImageView2;
    this.rightIcon = paramImageView3;
    this.contentLayout = paramLinearLayout2;
    this.footerLayout = paramLinearLayout3;
    this.bottomLayout = paramLinearLayout4;
    // topLayout refers to the same LinearLayout object as contentLayout, the one bind finds under
    // middleLayoutId; it is not a separate view.
    this.topLayout = this.contentLayout;
  }
  
  public static ImageGridPanelBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static ImageGridPanelBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.imageGridPanel, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  /**
   * Lookups run header, leftIconId, secondImageId, rightIconId, middleLayoutId, footerLayoutId,
   * bottomLayoutId; on the first null, i still holds that id and the exception names it, so a
   * missing footer reports footerLayoutId even though the bottom layout was never searched.
   */
  public static ImageGridPanelBinding bind(View paramView) {
    ImageView rightIcon;
    LinearLayout bottomLayout = null;

    int i = ResourceIds.headerId;
    View view = ViewBindings.findChildViewById(paramView, i);
    if (view != null) {
      ToolbarHeaderBinding toolbarPanelBinding = ToolbarHeaderBinding.bind(view);
      i = ResourceIds.leftIconId;
      ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (leftIcon != null) {
        // The centre icon is found by secondImageId, the same id ListItemDetailBinding uses for
        // its right image.
        i = ResourceIds.secondImageId;
        ImageView centerIcon = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (centerIcon != null) {
          i = ResourceIds.rightIconId;
          rightIcon = (ImageView)ViewBindings.findChildViewById(paramView, i);
          if (rightIcon != null) {

            i = ResourceIds.middleLayoutId;
            LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
            if (contentLayout != null) {

              i = ResourceIds.footerLayoutId;
              LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
              if (footerLayout != null) {

                i = ResourceIds.bottomLayoutId;
                bottomLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
                // The root is cast to LinearLayout only when all seven lookups succeed; a root of
                // another type throws ClassCastException here rather than the missing-view error.
                if (bottomLayout != null)
                  return new ImageGridPanelBinding((LinearLayout)paramView, toolbarPanelBinding, leftIcon, centerIcon, rightIcon, contentLayout, footerLayout,
                      bottomLayout);
              }
            }
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public LinearLayout getRootView() {
    return this.rootView;
  }
}
