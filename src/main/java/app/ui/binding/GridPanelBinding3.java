/*
 * Binds a LinearLayout-rooted panel from LayoutIds.gridPanel3 that pairs a toolbar header with a
 * GridView. Both inflate overloads end in bind. bind first wraps the header view with
 * ToolbarHeaderBinding.bind and then requires the grid before it constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class GridPanelBinding3
{
  public final LinearLayout rootView;
  
  public final ToolbarHeaderBinding header;
  
  public final GridView gridView;
  
  public GridPanelBinding3(LinearLayout paramLinearLayout, ToolbarHeaderBinding paramToolbarHeaderBinding, GridView paramGridView) {
    this.rootView = paramLinearLayout;
    this.header = paramToolbarHeaderBinding;
    this.gridView = paramGridView;
  }
  
  public static GridPanelBinding3 inflate(LayoutInflater paramLayoutInflater) {
    // Passes no parent and false, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static GridPanelBinding3 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.gridPanel3, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static GridPanelBinding3 bind(View paramView) {
    int i=ResourceIds.headerId;
    View view = ViewBindings.findChildViewById(paramView, i);
    if (view != null) {
      // The header child is bound as its own nested binding before the grid is checked, so a
      // missing grid still throws after that nested bind has run.
      ToolbarHeaderBinding toolbarPanelBinding = ToolbarHeaderBinding.bind(view);
      i=ResourceIds.gridViewId;
      GridView gridView = (GridView)ViewBindings.findChildViewById(paramView, i);
      if (gridView != null)
        return new GridPanelBinding3((LinearLayout)paramView, toolbarPanelBinding, gridView);
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public LinearLayout getRootView() {
    return this.rootView;
  }
}
