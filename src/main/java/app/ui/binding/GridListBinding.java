/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps direct references to its
 * toolbar, grid and list children. Both inflate overloads inflate the layout and then call bind.
 * bind looks up each required child and either builds the holder or throws, naming the first child
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBindings;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

public final class GridListBinding {
   public final LinearLayout rootView;
   public final ToolbarHeaderBinding toolbar;
   public final GridView gridView;
   public final ListView listView;

   public GridListBinding(LinearLayout rootView, ToolbarHeaderBinding toolbar, GridView gridView, ListView listView) {
      this.rootView = rootView;
      this.toolbar = toolbar;
      this.gridView = gridView;
      this.listView = listView;
   }

   public static GridListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GridListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false and adding the view afterwards means the returned root
      // is always the inflated layout itself. When attachToParent is true, parent must be non-null
      // or addView fails.
      View root = inflater.inflate(LayoutIds.gridList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GridListBinding bind(View rootView) {
      int id = ResourceIds.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView != null) {
         ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbarView);
         id = ResourceIds.gridView;
         GridView gridView = ViewBindings.findChildViewById(rootView, id);
         if (gridView != null) {
            id = ResourceIds.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
               // The cast assumes the layout's top element is a LinearLayout; any other root type
               // throws ClassCastException here.
               return new GridListBinding((LinearLayout)rootView, toolbar, gridView, listView);
            }
         }
      }
      // Reached when a required child view is missing; id holds its resource id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
