/*
 * Binds the sentence_list layout, whose root is a FrameLayout rather than a LinearLayout, to a
 * title bar binding and a plain ListView. inflate inflates the layout and hands the root to bind.
 * bind finds both children by id and throws with the missing id's name when either one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class SentenceListBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding titleBar;

  @NonNull
  public final ListView listView;

  public SentenceListBinding(@NonNull FrameLayout rootView, @NonNull ToolbarHeaderBinding titleBar,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params from it. Attaching, when
    // requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.sentence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_titleBar = ToolbarHeaderBinding.bind(titleBar);

      // The list is looked up by plain_list_view, not list_view, and is cast to a plain ListView.
      id = ResourceIds.plain_list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here
      // even after both children are found.
      return new SentenceListBinding((FrameLayout) rootView, binding_titleBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
