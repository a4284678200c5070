/*
 * Holds typed references to the views of the grid item page: a FrameLayout root, a GridView, a
 * content LinearLayout, an image and two text views. inflate creates the tree and bind looks up
 * five children by id, throwing when one is missing. The constructor fills subtitleText itself
 * rather than from a parameter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class GridItemBinding
{
  public final FrameLayout rootView;
  
  public final GridView gridView;
  
  public final LinearLayout contentLayout;
  
  public final ImageView image;
  
  public final TextView titleText;
  
  public final TextView priceText;
  // Names the screens read these views by.
  public final TextView subtitleText;
  
  public GridItemBinding(FrameLayout paramFrameLayout, GridView paramGridView, LinearLayout paramLinearLayout, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2) {
    this.rootView = paramFrameLayout;
    this.gridView = paramGridView;
    this.contentLayout = paramLinearLayout;
    this.image = paramImageView;
    this.titleText = paramTextView1;
    this.priceText = paramTextView2;
    // subtitleText is given the same TextView object as priceText, so reading or changing either
    // field touches one view; the layout's secondTextId view is exposed only as titleText.
    this.subtitleText = this.priceText;
  }
  
  public static GridItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.gridItemPage, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static GridItemBinding bind(View paramView) {
    TextView textView;
    ImageView imageView;
    LinearLayout linearLayout;
    int i=ResourceIds.gridViewId;
    GridView gridView = (GridView)ViewBindings.findChildViewById(paramView, i);
    if (gridView != null) {
      i=ResourceIds.contentLayoutId;
      linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
      if (linearLayout != null) {
        i=ResourceIds.imageId;
        imageView = (ImageView)ViewBindings.findChildViewById(paramView, i);
        if (imageView != null) {
          // The view found by secondTextId becomes the constructor's fifth argument, titleText,
          // and the view found by priceId becomes priceText.
          i=ResourceIds.secondTextId;
          textView = (TextView)ViewBindings.findChildViewById(paramView, i);
          if (textView != null) {
            i=ResourceIds.priceId;
            TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
            if (textView1 != null)
              return new GridItemBinding((FrameLayout)paramView, gridView, linearLayout, imageView, textView, textView1);
          }
        }
      } 
    } 
    // Reached when any lookup returned null; getResourceName turns the last id tried into its
    // resource name for the message.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public FrameLayout getRootView() {
    return this.rootView;
  }
}
