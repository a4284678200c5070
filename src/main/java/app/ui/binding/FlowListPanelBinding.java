/*
 * Binds the panel inflated from LayoutIds.flowListPanel and exposes its FrameLayout root, a
 * FlowLayout of tags, a list made for scroll containers and two buttons as final fields. inflate
 * builds the tree and delegates to bind. bind checks the four children one after another and
 * constructs the binding only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

public final class FlowListPanelBinding
{
  public final FrameLayout rootView;
  
  public final FlowLayout tagFlow;
  
  public final ListViewForScrollView listView;
  
  public final Button firstButton;
  
  public final Button secondButton;
  
  public FlowListPanelBinding(FrameLayout paramFrameLayout, FlowLayout paramFlowLayout, ListViewForScrollView paramListViewForScrollView, Button paramButton1, Button paramButton2) {
    this.rootView = paramFrameLayout;
    this.tagFlow = paramFlowLayout;
    this.listView = paramListViewForScrollView;
    this.firstButton = paramButton1;
    this.secondButton = paramButton2;
  }
  
  /**
   * There is no one-argument overload here, so callers always pass a parent and an attach flag;
   * the parent only supplies layout parameters unless the flag is true, and then it must be
   * non-null.
   */
  public static FlowListPanelBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(LayoutIds.flowListPanel, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  public static FlowListPanelBinding bind(View paramView) {
    ListViewForScrollView listViewForScrollView;
    Button button;
    FlowLayout flowLayout;
    // Lookups run flow layout, list, first button, second button; the first null stops the chain
    // with i still set to that id, and the thrown message then names it.
    int i = ResourceIds.flowLayoutId;
    flowLayout = (FlowLayout)ViewBindings.findChildViewById(paramView, i);
    if (flowLayout != null) {


      i = ResourceIds.listViewId;
      listViewForScrollView = (ListViewForScrollView)ViewBindings.findChildViewById(paramView, i);
      if (listViewForScrollView != null) {

        i = ResourceIds.firstButtonId;
        button = (Button)ViewBindings.findChildViewById(paramView, i);
        if (button != null) {
          i = ResourceIds.secondButtonId;
          Button button1 = (Button)ViewBindings.findChildViewById(paramView, i);
          if (button1 != null)
            return new FlowListPanelBinding((FrameLayout)paramView,  flowLayout, listViewForScrollView, button, button1);
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public FrameLayout getRootView() {
    return this.rootView;
  }
}
