/*
 * Holds references to the required views of a list page layout rooted at a FrameLayout. These are
 * four buttons, three relative layouts, six text views, a scroll-friendly list and a nested
 * toolbar binding. Callers either use inflate, which always runs bind on the new root, or call
 * bind directly on an existing view. bind checks fifteen children in a fixed order and builds the
 * holder only when every lookup returns a view; otherwise it throws with the resource name of the
 * first absent one. Every field is final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.ListViewForScrollView;

public final class ListPageBinding2 {
   public final FrameLayout rootView;
   public final Button firstButton;
   public final Button secondButton;
   public final Button thirdButton;
   public final RelativeLayout headerLayout;
   public final TextView titleText;
   public final ToolbarHeaderBinding toolbar;
   public final TextView subtitleText;
   public final RelativeLayout footerLayout;
   public final ListViewForScrollView listView;
   public final TextView emptyText;
   public final TextView hintText;
   public final TextView priceText;
   public final TextView countText;
   public final Button fourthButton;
   public final RelativeLayout bottomLayout;
   // Names the screens read these views by.
   public final TextView closeText;

   public ListPageBinding2(
       FrameLayout rootView,
       Button firstButton,
       Button secondButton,
       Button thirdButton,
       RelativeLayout headerLayout,
       TextView titleText,
       ToolbarHeaderBinding toolbar,
       TextView subtitleText,
       RelativeLayout footerLayout,
       ListViewForScrollView listView,
       TextView emptyText,
       TextView hintText,
       TextView priceText,
       TextView countText,
       Button fourthButton,
       RelativeLayout bottomLayout
   ) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.toolbar = toolbar;
      this.subtitleText = subtitleText;
      this.footerLayout = footerLayout;
      this.listView = listView;
      this.emptyText = emptyText;
      this.hintText = hintText;
      this.priceText = priceText;
      this.countText = countText;
      this.fourthButton = fourthButton;
      this.bottomLayout = bottomLayout;
      // closeText has no lookup of its own. It is pointed at the same TextView object as
      // titleText, so setting text or visibility through either field changes the one view.
      this.closeText = this.titleText;
   }

   /**
    * With a null parent, the inflater has no container to build layout params from, so the root's
    * XML layout attributes are not turned into params and nothing is attached.
    */
   public static ListPageBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ListPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent is still passed with attach false so the inflater can build layout params for the
      // root. Attaching is then done by hand, which makes the return value the inflated root
      // rather than the parent.
      View root = inflater.inflate(LayoutIds.listPage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ListPageBinding2 bind(View rootView) {
      // id is reassigned before each lookup so that, when the chain falls through, it names the
      // view that failed. For example, if both first buttons exist but thirdButton is null, id is
      // still ResourceIds.thirdButton when the exception message is built.
      int id = ResourceIds.firstButton;
      // findChildViewById is generic in its return type. A view found under this id but of another
      // class therefore fails with ClassCastException at this assignment instead of yielding null.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton != null) {
         id = ResourceIds.secondButton;
         Button secondButton = ViewBindings.findChildViewById(rootView, id);
         if (secondButton != null) {
            id = ResourceIds.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton != null) {
               id = ResourceIds.headerLayout;
               RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
               if (headerLayout != null) {
                  id = ResourceIds.titleText;
                  TextView titleText = ViewBindings.findChildViewById(rootView, id);
                  if (titleText != null) {
                     id = ResourceIds.toolbar;
                     View toolbarView = ViewBindings.findChildViewById(rootView, id);
                     if (toolbarView != null) {
                        // The toolbar sub-binding is built as soon as its view is found, before
                        // the remaining children are checked. If a later lookup fails, this object
                        // is simply discarded.
                        ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbarView);
                        id = ResourceIds.subtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                           id = ResourceIds.footerLayout;
                           RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                           if (footerLayout != null) {
                              id = ResourceIds.listView;
                              ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
                              if (listView != null) {
                                 id = ResourceIds.emptyText;
                                 TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                 if (emptyText != null) {
                                    id = ResourceIds.hintText;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                    if (hintText != null) {
                                       id = ResourceIds.priceText;
                                       TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                       if (priceText != null) {
                                          id = ResourceIds.countText;
                                          TextView countText = ViewBindings.findChildViewById(rootView, id);
                                          if (countText != null) {
                                             id = ResourceIds.fourthButton;
                                             Button fourthButton = ViewBindings.findChildViewById(rootView, id);
                                             if (fourthButton != null) {
                                                id = ResourceIds.bottomLayout;
                                                RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (bottomLayout != null) {
                                                   // Reached only when every lookup above returned
                                                   // non-null. The root cast assumes the layout's top
                                                   // element is a FrameLayout.
                                                   return new ListPageBinding2((FrameLayout)rootView, firstButton, secondButton, thirdButton, headerLayout, titleText, toolbar, subtitleText, footerLayout, listView, emptyText, hintText, priceText, countText, fourthButton, bottomLayout);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when a required child view is missing; id holds its resource id.
      String missingId = rootView.getResources().getResourceName(id);
      // The message is the fixed prefix followed by the resource name, which getResourceName
      // returns in package:type/entry form. The log line therefore identifies the missing view by
      // name rather than by number.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the same FrameLayout held in the public rootView field, so the getter and the field
    * are interchangeable.
    */
   public FrameLayout getRootView() {
      return this.rootView;
   }
}
