/*
 * Binds the children of scroll_list_layout, whose root is a FrameLayout, including a
 * ListViewForScrollView list and a nested ToolbarHeaderBinding. inflate creates the layout and
 * passes its root to bind, which looks up each child in a fixed order and throws with the resource
 * name of the first id it cannot find. header is a second field for the same nested binding as
 * includedBinding. Several fields are found under ids with different names, so the lookups in
 * bind, not the field names, tell which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

import androidx.viewbinding.ViewBindings;

public final class ScrollListLayoutBinding {
    
        /**
         * Unlike the other bindings in this package the root is a FrameLayout, and bind's cast
         * requires that type.
         */
        public final  FrameLayout rootView;
            
              public final  Button   firstButton;
          
              public final  Button   secondButton;
          
              /**
               * Holds the view found under ViewIds.fourth_button, not third_button.
               */
              public final  Button   thirdButton;
          
              /**
               * Found under ViewIds.main_layout, which ExpandableListLayoutBinding reads as a
               * LinearLayout; in this layout it must be a RelativeLayout.
               */
              public final  RelativeLayout   relativeLayout;
          
              public final  ToolbarHeaderBinding   includedBinding;
          
              /**
               * The view under ViewIds.list_view here must be a ListViewForScrollView, while
               * ListViewLayoutBinding reads the same id as a plain ListView.
               */
              public final  ListViewForScrollView   listView;
          
              public final  LinearLayout   innerLayout;
          
              /**
               * Found under ViewIds.extra_button.
               */
              public final  Button   fourthButton;
          
              /**
               * Found under ViewIds.footer_container.
               */
              public final  RelativeLayout   footerLayout;
              // Names the screens read these views by.
              public final ToolbarHeaderBinding header;
          
       /**
        * Arguments must follow bind's order; the four Buttons and the two RelativeLayouts share
        * types, so a swap would compile.
        */
       public ScrollListLayoutBinding(
          FrameLayout rootView
                  ,Button   firstButton
              ,Button   secondButton
              ,Button   thirdButton
              ,RelativeLayout   relativeLayout
              ,ToolbarHeaderBinding   includedBinding
              ,ListViewForScrollView   listView
              ,LinearLayout   innerLayout
              ,Button   fourthButton
              ,RelativeLayout   footerLayout
      ) {
              this.rootView = rootView;
              
                  this.firstButton =  firstButton;
              
                  this.secondButton =  secondButton;
              
                  this.thirdButton =  thirdButton;
              
                  this.relativeLayout =  relativeLayout;
              
                  this.includedBinding =  includedBinding;
              
                  this.listView =  listView;
              
                  this.innerLayout =  innerLayout;
              
                  this.fourthButton =  fourthButton;
              
                  this.footerLayout =  footerLayout;
                  // Assigned from the field after it is set, so header and includedBinding always
                  // refer to the same object.
                  this.header = this.includedBinding;
              
      }
  public FrameLayout getRootView() {
    return rootView;
}
public static ScrollListLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }
  public static ScrollListLayoutBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
      // parent only supplies layout params; attaching happens by addView after inflating, so bind
      // gets the FrameLayout root, and a null parent with attachToParent true throws there.
      View root = inflater.inflate(LayoutIds.scroll_list_layout, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }
  /**
   * Lookups run in constructor-argument order; id always holds the id being tried, so a failed
   * check that breaks out of missingId leaves the right id for the throw.
   */
  public static ScrollListLayoutBinding bind(View rootView) {
          int id;
          missingId:
          {
              
                       
                        id = ViewIds.first_button;
                        
                              android.widget.Button firstButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.second_button;
                        
                              android.widget.Button secondButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.fourth_button;
                        
                              android.widget.Button thirdButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.main_layout;
                        
                              android.widget.RelativeLayout relativeLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.included_header;
                        View viewIncludedBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewIncludedBinding == null) {
                break missingId;
            }
                // Runs only after the null check, so the nested bind always receives an existing
                // view.
                ToolbarHeaderBinding includedBinding = ToolbarHeaderBinding.bind(viewIncludedBinding);
      
                       
                        id = ViewIds.list_view;
                        
                              // If the view here is a plain ListView, this cast fails with
                              // ClassCastException rather than the missing-view error.
                              com.nordetor.dmxxyykbdd.view.ListViewForScrollView listView = (com.nordetor.dmxxyykbdd.view.ListViewForScrollView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.inner_layout;
                        
                              android.widget.LinearLayout innerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.extra_button;
                        
                              android.widget.Button fourthButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.footer_container;
                        
                              android.widget.RelativeLayout footerLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
      
          // Reached only when all lookups succeeded; the cast requires the layout's top view to be
          // a FrameLayout.
          return new ScrollListLayoutBinding((android.widget.FrameLayout) rootView
                              
                    ,firstButton
                      ,secondButton
                      ,thirdButton
                      ,relativeLayout
                      ,includedBinding
                      ,listView
                      ,innerLayout
                      ,fourthButton
                      ,footerLayout
                  );
      }
      // Example: if the three buttons and main_layout exist but included_header does not, id is
      // ViewIds.included_header, ToolbarHeaderBinding.bind is never called, and the message names
      // that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
