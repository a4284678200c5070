/*
 * Wraps the children of the expandable_list_layout resource in one object, so a screen reaches
 * each view through a final field instead of looking it up again. Callers either call inflate,
 * which creates the layout and passes its root to bind, or call bind on a root they already hold.
 * bind looks up each required child in a fixed order and passes them all to the constructor; the
 * header child is wrapped in its own ToolbarHeaderBinding. If any lookup finds nothing, bind
 * throws with the resource name of that id, so every view field that bind fills is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * Instances only hold references: all fields are final and set once in the constructor, and the
 * class creates no views outside inflate.
 */
public final class ExpandableListLayoutBinding {
    
        /**
         * Top view of the layout; bind casts the given root to LinearLayout when building the
         * result, so a root of another type fails with ClassCastException after all lookups
         * succeed.
         */
        public final  LinearLayout rootView;
            
              public final  Button   firstButton;
          
              public final  Button   secondButton;
          
              public final  Button   thirdButton;
          
              public final  Button   fourthButton;
          
              /**
               * Found under ViewIds.fifth_button; footerButton refers to this same object.
               */
              public final  Button   fifthButton;
          
              /**
               * Looked up under ViewIds.main_layout, an id not named after this field.
               */
              public final  LinearLayout   innerLayout;
          
              /**
               * Result of ToolbarHeaderBinding.bind on the child found under
               * ViewIds.included_header.
               */
              public final  ToolbarHeaderBinding   includedBinding;
          
              public final  ExpandableListView   expandableList;
          
              public final  ImageView   imageView1;
          
              public final  ImageView   imageView2;
          
              public final  ImageView   imageView3;
          
              public final  ImageView   imageView4;
          
              public final  ImageView   imageView5;
          
              public final  ImageView   imageView6;
          
              public final  ImageView   imageView7;
          
              public final  LinearLayout   leftLayout;
          
              /**
               * Looked up under ViewIds.bottom_layout; secondLayout refers to this same object.
               */
              public final  LinearLayout   footerLayout;
          
              public final  ImageView   imageView8;
          
              public final  TextView   titleView;
          
              public final  LinearLayout   trailingLayout;
          
              public final  TextView   subtitleView;
          
              public final  TextView   footerTextView;
              // Names the screens read these views by.
              public final Button footerButton;
              /**
               * Not a constructor parameter and never looked up: the constructor copies
               * footerLayout into it, so it can't differ from footerLayout.
               */
              public final LinearLayout secondLayout;
          
       /**
        * Stores each view as given, with no null checks; only bind makes sure the views exist. The
        * argument order must match bind's return statement, because many parameters share a type
        * and a swapped pair would still compile.
        */
       public ExpandableListLayoutBinding(
          LinearLayout rootView
                  ,Button   firstButton
              ,Button   secondButton
              ,Button   thirdButton
              ,Button   fourthButton
              ,Button   fifthButton
              ,LinearLayout   innerLayout
              ,ToolbarHeaderBinding   includedBinding
              ,ExpandableListView   expandableList
              ,ImageView   imageView1
              ,ImageView   imageView2
              ,ImageView   imageView3
              ,ImageView   imageView4
              ,ImageView   imageView5
              ,ImageView   imageView6
              ,ImageView   imageView7
              ,LinearLayout   leftLayout
              ,LinearLayout   footerLayout
              ,ImageView   imageView8
              ,TextView   titleView
              ,LinearLayout   trailingLayout
              ,TextView   subtitleView
              ,TextView   footerTextView
      ) {
              this.rootView = rootView;
              
                  this.firstButton =  firstButton;
              
                  this.secondButton =  secondButton;
              
                  this.thirdButton =  thirdButton;
              
                  this.fourthButton =  fourthButton;
              
                  this.fifthButton =  fifthButton;
              
                  this.innerLayout =  innerLayout;
              
                  this.includedBinding =  includedBinding;
              
                  this.expandableList =  expandableList;
              
                  this.imageView1 =  imageView1;
              
                  this.imageView2 =  imageView2;
              
                  this.imageView3 =  imageView3;
              
                  this.imageView4 =  imageView4;
              
                  this.imageView5 =  imageView5;
              
                  this.imageView6 =  imageView6;
              
                  this.imageView7 =  imageView7;
              
                  this.leftLayout =  leftLayout;
              
                  this.footerLayout =  footerLayout;
              
                  this.imageView8 =  imageView8;
              
                  this.titleView =  titleView;
              
                  this.trailingLayout =  trailingLayout;
              
                  this.subtitleView =  subtitleView;
              
                  this.footerTextView =  footerTextView;
                  // These aliases read fields assigned above; a final field read through this
                  // before its assignment does not compile, so these two lines must stay after
                  // their sources.
                  this.footerButton = this.fifthButton;
                  this.secondLayout = this.footerLayout;
              
      }
  /**
   * Returns the LinearLayout root, the view a caller adds to a hierarchy.
   */
  public LinearLayout getRootView() {
    return rootView;
}
/**
 * Inflates with no parent and without attaching, so the root gets no layout params from a parent
 * and the caller must attach it.
 */
public static ExpandableListLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }
  /**
   * The inflater always runs with attachToRoot false and the root is added by hand afterwards, so
   * bind receives the inflated layout root rather than the parent. parent still supplies layout
   * params to the inflater; with attachToParent true, a null parent makes addView throw
   * NullPointerException.
   */
  public static ExpandableListLayoutBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
      View root = inflater.inflate(LayoutIds.expandable_list_layout, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }
  /**
   * Each lookup first stores its id in id, then searches rootView; a null result breaks out of the
   * block labelled missingId, skipping the constructor call and landing on the throw below with id
   * still naming the absent view. Lookups run in field order, so only the first missing child is
   * reported.
   */
  public static ExpandableListLayoutBinding bind(View rootView) {
          int id;
          missingId:
          {
              
                       
                        id = ViewIds.first_button;
                        
                              // findChildViewById returns null when nothing matches; the cast
                              // assumes the match is a Button, and a view of another type fails
                              // with ClassCastException rather than the missing-view error.
                              android.widget.Button firstButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.second_button;
                        
                              android.widget.Button secondButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.third_button;
                        
                              android.widget.Button thirdButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.fourth_button;
                        
                              android.widget.Button fourthButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.fifth_button;
                        
                              android.widget.Button fifthButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
            if (fifthButton == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.main_layout;
                        
                              android.widget.LinearLayout innerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.included_header;
                        // Kept as a plain View because it is only passed to
                        // ToolbarHeaderBinding.bind, not stored.
                        View viewIncludedBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewIncludedBinding == null) {
                break missingId;
            }
                // Runs only after the null check, so the nested bind always receives an existing
                // view; anything it throws ends this bind without a result.
                ToolbarHeaderBinding includedBinding = ToolbarHeaderBinding.bind(viewIncludedBinding);
      
                       
                        id = ViewIds.expandable_list;
                        
                              android.widget.ExpandableListView expandableList = (android.widget.ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_1;
                        
                              android.widget.ImageView imageView1 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_2;
                        
                              android.widget.ImageView imageView2 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_3;
                        
                              android.widget.ImageView imageView3 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_4;
                        
                              android.widget.ImageView imageView4 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_5;
                        
                              android.widget.ImageView imageView5 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_6;
                        
                              android.widget.ImageView imageView6 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_7;
                        
                              android.widget.ImageView imageView7 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.left_layout;
                        
                              android.widget.LinearLayout leftLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
      
                       
                        // The field is footerLayout but the id is bottom_layout, so the two names
                        // do not match.
                        id = ViewIds.bottom_layout;
                        
                              android.widget.LinearLayout footerLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.image_view_8;
                        
                              android.widget.ImageView imageView8 = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.title_text;
                        
                              android.widget.TextView titleView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.trailing_layout;
                        
                              android.widget.LinearLayout trailingLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (trailingLayout == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.subtitle_text;
                        
                              android.widget.TextView subtitleView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
      
                       
                        id = ViewIds.footer_text;
                        
                              android.widget.TextView footerTextView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTextView == null) {
                break missingId;
            }
      
          // Reached only when every lookup succeeded; the cast requires the layout's top view to
          // be a LinearLayout.
          return new ExpandableListLayoutBinding((android.widget.LinearLayout) rootView
                              
                    ,firstButton
                      ,secondButton
                      ,thirdButton
                      ,fourthButton
                      ,fifthButton
                      ,innerLayout
                      ,includedBinding
                      ,expandableList
                      ,imageView1
                      ,imageView2
                      ,imageView3
                      ,imageView4
                      ,imageView5
                      ,imageView6
                      ,imageView7
                      ,leftLayout
                      ,footerLayout
                      ,imageView8
                      ,titleView
                      ,trailingLayout
                      ,subtitleView
                      ,footerTextView
                  );
      }
      // Reached only through break missingId, with id holding the first absent child's id.
      // Example: if the five buttons exist but ViewIds.main_layout does not, id equals
      // ViewIds.main_layout and the message ends with that resource's full name.
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name, so the exception names the view that was missing.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
