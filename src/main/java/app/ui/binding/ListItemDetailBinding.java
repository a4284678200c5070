/*
 * Binds the list item detail layout, whose FrameLayout root holds two images, a content
 * LinearLayout, a plain ListView and three text views. inflate creates the tree from
 * LayoutIds.listItemDetail. bind checks the seven children in order, constructs the binding only
 * when every one is found, and otherwise throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class ListItemDetailBinding
{
  public final FrameLayout rootView;
  
  public final ImageView leftImage;
  
  public final ImageView rightImage;

  public final LinearLayout contentLayout;

  public final ListView listView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  /**
   * Arguments are stored unchanged; bind supplies them in field order, from the leftImageId view
   * through the priceId view.
   */
  public ListItemDetailBinding(FrameLayout paramFrameLayout, ImageView paramImageView1, ImageView paramImageView2, LinearLayout paramLinearLayout, ListView paramListView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    this.rootView = paramFrameLayout;
    this.leftImage = paramImageView1;
    this.rightImage = paramImageView2;
    this.contentLayout = paramLinearLayout;
    this.listView = paramListView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.priceText = paramTextView3;
  }
  
  public static ListItemDetailBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.listItemDetail, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static ListItemDetailBinding bind(View paramView) {
    TextView textView1;
    LinearLayout linearLayout;
    ListView listView;
    TextView textView2,textView3;
    // The local names run opposite to the fields: imageView2 holds the leftImageId view and
    // becomes leftImage, while imageView1 from secondImageId becomes rightImage.
    int i = ResourceIds.leftImageId;
    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(paramView, i);
    if (imageView2 != null) {

      i = ResourceIds.secondImageId;
      ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(paramView, i);
      if (imageView1 != null) {

        i = ResourceIds.contentLayoutId;
        linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
        if (linearLayout != null) {

          i = ResourceIds.listViewId;
          listView = (ListView)ViewBindings.findChildViewById(paramView, i);
          if (listView != null) {

            // The three text lookups map titleId to titleText, secondTextId to subtitleText and
            // priceId to priceText, whereas in GridItemBinding the secondTextId view becomes the
            // title.
            i=ResourceIds.titleId;
            textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
            if (textView1 != null) {

              i=ResourceIds.secondTextId;
              textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
              if (textView2 != null) {

                i=ResourceIds.priceId;
                textView3 = (TextView)ViewBindings.findChildViewById(paramView, i);
                if (textView3 != null)
                  return new ListItemDetailBinding((FrameLayout)paramView, imageView2, imageView1, linearLayout, listView, textView1, textView2, textView3);
              }
            }
          }
        }
      }
    }
    // i is the id of the lookup that returned null, so an absent ListView, for example, gives a
    // message ending in the resource name for listViewId.
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public FrameLayout getRootView() {
    return this.rootView;
  }
}
