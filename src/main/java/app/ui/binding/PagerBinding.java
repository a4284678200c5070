/*
 * Binds a layout whose root is a LinearLayout holding one CustomViewPager. inflate creates the
 * layout, optionally attaches it, and calls bind. bind finds the pager by id or throws, naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;
import com.nordetor.dmxxyykbdd.view.CustomViewPager;

import androidx.viewbinding.ViewBindings;

public final class PagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomViewPager viewPager;

  public PagerBinding(@NonNull LinearLayout rootView, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    // root and rootView refer to the same LinearLayout; getRoot returns it through rootView.
    this.root = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(LayoutIds.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed, and the missing-view error is
    // raised right here.
    int id = ResourceIds.viewPager;
    CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
    // thrown.
    return new PagerBinding((LinearLayout) rootView, viewPager);
  }
}
