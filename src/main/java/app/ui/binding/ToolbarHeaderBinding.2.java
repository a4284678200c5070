package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.nordetor.resources.ResourceIds;

import views.ViewFinder;

/**
 * Binds a header whose root is the Toolbar; there is no inflate, so it is only used on an existing
 * view.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarHeaderBinding(@NonNull Toolbar rootView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  /**
   * rootView must be a Toolbar; both rootView and toolbar are given that same instance.
   */
  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a miss reports the exact view that could not be found.
    missingId: {
      id = ResourceIds.leftLayout;
      LinearLayout leftLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIds.rightLayout;
      LinearLayout rightLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Text views use titleView and subtitleView, distinct from the titleText and subtitle ids of
      // other layouts.
      id = ResourceIds.titleView;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleView;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      // Constructed only once all four child views have been found.
      return new ToolbarHeaderBinding((Toolbar) rootView, leftLayout, rightLayout, titleText,
          subtitleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
