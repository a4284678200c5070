/*
 * Wraps a FrameLayout-rooted panel in an object that holds direct references to its toolbar header
 * and expandable list, so callers look views up only once. Both inflate overloads build the view
 * tree from LayoutIds.expandableListPanel and pass it to bind. bind resolves each required child
 * by id, in order, and throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ExpandableListViewForScrollView;

public final class ExpandableListPanelBinding
{
  public final FrameLayout rootView;
  
  public final ToolbarHeaderBinding header;
  
  public final ExpandableListViewForScrollView expandableListView;
  
  public ExpandableListPanelBinding(FrameLayout paramFrameLayout, ToolbarHeaderBinding paramToolbarHeaderBinding, ExpandableListViewForScrollView paramExpandableListViewForScrollView) {
    this.rootView = paramFrameLayout;
    this.header = paramToolbarHeaderBinding;
    this.expandableListView = paramExpandableListViewForScrollView;
  }
  
  public static ExpandableListPanelBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static ExpandableListPanelBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    // attachToRoot is false here, so the parent only supplies layout parameters; attaching happens
    // below only when requested, and a true flag with a null parent would fail at addView.
    View view = paramLayoutInflater.inflate(LayoutIds.expandableListPanel, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static ExpandableListPanelBinding bind(View paramView) {
    // i always holds the id last looked up, so when a lookup returns null the message below names
    // that first missing view; for example, a present header with an absent list reports
    // expandableListViewId.
    int i=ResourceIds.headerId;
    View view = ViewBindings.findChildViewById(paramView, i);
    if (view != null) {
      ToolbarHeaderBinding toolbarPanelBinding = ToolbarHeaderBinding.bind(view);
      i=ResourceIds.expandableListViewId;
      ExpandableListViewForScrollView expandableListViewForScrollView = (ExpandableListViewForScrollView)ViewBindings.findChildViewById(paramView, i);
      if (expandableListViewForScrollView != null)
        return new ExpandableListPanelBinding((FrameLayout)paramView, toolbarPanelBinding, expandableListViewForScrollView);
    } 
    
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public FrameLayout getRootView() {
    return this.rootView;
  }
}
