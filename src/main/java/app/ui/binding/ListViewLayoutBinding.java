/*
 * Gives typed access to the three children of list_view_layout: a nested header binding, a
 * ListView and a footer LinearLayout. inflate creates the layout and hands its root to bind. bind
 * finds each child in turn and throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ListViewLayoutBinding {
    
        public final  LinearLayout rootView;
            
              /**
               * Built by ToolbarHeaderBinding.bind from the child under ViewIds.included_header,
               * the same id the other bindings in this package use for their header.
               */
              public final  ToolbarHeaderBinding   includedBinding;
          
              public final  ListView   listView;
          
              public final  LinearLayout   footerLayout;
          
       public ListViewLayoutBinding(
          LinearLayout rootView
                  ,ToolbarHeaderBinding   includedBinding
              ,ListView   listView
              ,LinearLayout   footerLayout
      ) {
              this.rootView = rootView;
              
                  this.includedBinding =  includedBinding;
              
                  this.listView =  listView;
              
                  this.footerLayout =  footerLayout;
              
      }
  public LinearLayout getRootView() {
    return rootView;
}
public static ListViewLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }
  /**
   * Inflates without attaching, then adds the root to parent by hand, so bind gets the layout
   * root; attachToParent true needs a non-null parent.
   */
  public static ListViewLayoutBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
      View root = inflater.inflate(LayoutIds.list_view_layout, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }
  /**
   * The header is checked and bound first, so a missing header is reported even when the list is
   * missing too.
   */
  public static ListViewLayoutBinding bind(View rootView) {
          int id;
          missingId:
          {
              
                       
                        id = ViewIds.included_header;
                        View viewIncludedBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewIncludedBinding == null) {
                break missingId;
            }
                ToolbarHeaderBinding includedBinding = ToolbarHeaderBinding.bind(viewIncludedBinding);
      
                       
                        id = ViewIds.list_view;
                        
                              android.widget.ListView listView = (android.widget.ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
      
                       
                        // Reads list_footer_layout, a different id from the footer ids the other
                        // bindings use.
                        id = ViewIds.list_footer_layout;
                        
                              android.widget.LinearLayout footerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
      
          return new ListViewLayoutBinding((android.widget.LinearLayout) rootView
                              
                    ,includedBinding
                      ,listView
                      ,footerLayout
                  );
      }
      // id holds the id of the first lookup that returned null when execution gets here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
