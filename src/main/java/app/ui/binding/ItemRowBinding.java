/*
 * Binds the five children of the item_row layout to final fields, so a row's icon, two texts and
 * two inner layouts can be reached without repeated lookups. inflate creates the row and passes
 * its root to bind. bind looks up each child in field order and builds the binding, or throws
 * naming the first id it could not find. A binding returned by bind therefore holds only non-null
 * views, with a LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding {
    
        public final  LinearLayout rootView;
            
              public final  ImageView   iconView;
          
              public final  LinearLayout   contentLayout;
          
              public final  TextView   titleView;
          
              public final  TextView   subtitleView;
          
              public final  LinearLayout   actionLayout;
          
       /**
        * Stores the views as given, with no null checks; arguments must follow bind's order, since
        * titleView and subtitleView share a type and a swap would compile silently.
        */
       public ItemRowBinding(
          LinearLayout rootView
                  ,ImageView   iconView
              ,LinearLayout   contentLayout
              ,TextView   titleView
              ,TextView   subtitleView
              ,LinearLayout   actionLayout
      ) {
              this.rootView = rootView;
              
                  this.iconView =  iconView;
              
                  this.contentLayout =  contentLayout;
              
                  this.titleView =  titleView;
              
                  this.subtitleView =  subtitleView;
              
                  this.actionLayout =  actionLayout;
              
      }
  public LinearLayout getRootView() {
    return rootView;
}
public static ItemRowBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }
  /**
   * parent only supplies layout params to the inflater; attaching is done by addView afterwards,
   * so bind still receives the row root. A null parent with attachToParent true throws at addView.
   */
  public static ItemRowBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
      View root = inflater.inflate(LayoutIds.item_row, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }
  /**
   * Each lookup records its id before searching, so when a null check breaks out of missingId the
   * throw below reports exactly that child.
   */
  public static ItemRowBinding bind(View rootView) {
          int id;
          missingId:
          {
              
                       
                        id = ViewIds.item_icon;
                        
                              android.widget.ImageView iconView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.item_content;
                        
                              android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.item_title;
                        
                              android.widget.TextView titleView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.item_subtitle;
                        
                              android.widget.TextView subtitleView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.item_action;
                        
                              android.widget.LinearLayout actionLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
      
          // The cast requires item_row's top view to be a LinearLayout.
          return new ItemRowBinding((android.widget.LinearLayout) rootView
                              
                    ,iconView
                      ,contentLayout
                      ,titleView
                      ,subtitleView
                      ,actionLayout
                  );
      }
      // Example: if item_icon and item_content exist but item_title does not, id is
      // ViewIds.item_title here and the message ends with that resource's name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
