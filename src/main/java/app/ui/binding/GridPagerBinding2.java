/*
 * Binds the unit grid screen's header, summary text and grid from an inflated root. The lookups
 * are nested so that i always holds the id of the view just searched, and the thrown message names
 * the first view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.dmxxyykbdd.view.MyGridView;
import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

/**
 * Holds the views of the unit grid screen: the header binding, a summary line and the grid.
 */
public final class GridPagerBinding2
{
  public final LinearLayout rootView;
  
  public final ToolbarHeaderBinding headerBinding;
  
  public final TextView summaryText;
  
  public final MyGridView gridView;
  
  public GridPagerBinding2(LinearLayout paramLinearLayout, ToolbarHeaderBinding paramToolbarHeaderBinding, TextView paramTextView, MyGridView paramMyGridView) {
    this.rootView = paramLinearLayout;
    this.headerBinding = paramToolbarHeaderBinding;
    this.summaryText = paramTextView;
    this.gridView = paramMyGridView;
  }
  
  public static GridPagerBinding2 inflate(LayoutInflater paramLayoutInflater) {
    // With no parent the inflater ignores the root's layout params from the XML, and the view is
    // not attached anywhere.
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static GridPagerBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.unit_grid_page, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static GridPagerBinding2 bind(View paramView) {
    int i=ResourceIds.headerBinding;
    View view = ViewBindings.findChildViewById(paramView, i);
    if (view != null) {
      // The header view is handed to its own binding class, so its inner views come from that
      // class's lookups.
      ToolbarHeaderBinding toolbarPanelBinding = ToolbarHeaderBinding.bind(view);
      i=ResourceIds.summaryText;
      TextView textView = (TextView)ViewBindings.findChildViewById(paramView, i);
      if (textView != null) {
        i=ResourceIds.gridView;
        MyGridView gridView = (MyGridView)ViewBindings.findChildViewById(paramView, i);
        // Returns only when all three views were found; the root must be a LinearLayout for the
        // cast to succeed.
        if (gridView != null)
          return new GridPagerBinding2((LinearLayout)paramView, toolbarPanelBinding, textView, gridView);
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Returns the same root that the other bindings expose through getRoot.
   */
  public LinearLayout getRootView() {
    return this.rootView;
  }
}
