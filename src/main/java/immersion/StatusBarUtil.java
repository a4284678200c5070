/*
 * Each (Activity, View) name forwards to setTitleBar. That method first applies the activity's
 * cached ImmersionBarHelper, then reads the status-bar height and adds it to the view. Nothing
 * records that a view was adjusted, so each call adds the height again; call once per view.
 */
package immersion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Puts the window under a transparent status bar and moves a title bar (or status-bar placeholder
 * view) below it: the view's top padding grows by the status-bar height, and a fixed height grows
 * with it. All the (Activity, View) names do this.
 */
public class StatusBarUtil {

    public static void setTitleBar(Activity activity, View view) {
        // A null activity or view does nothing: no window flags and no padding.
        if (activity == null || view == null) {
            return;
        }
        ImmersionBarHelper.with(activity).init();
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height (>= 0) grows. MATCH_PARENT and WRAP_CONTENT are negative and keep
        // their meaning. Example: a 150px bar with a 63px status bar becomes 213px with top
        // padding 63.
        if (lp != null && lp.height >= 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // The padding is added to any existing top padding, so the content sits below the status
        // bar.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarView(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarColor(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarPadding(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setStatusBarTranslucent(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setPaddingTop(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void setColor(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void applyImmersion(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    public static void fitStatusBar(Activity activity, View view) {
        setTitleBar(activity, view);
    }

    /**
     * These two return the cached helper, so settings made through them reach later setTitleBar
     * calls.
     */
    public static ImmersionBarHelper withActivity(Activity activity) {
        return ImmersionBarHelper.with(activity);
    }

    public static ImmersionBarHelper withFragment(Fragment fragment) {
        return ImmersionBarHelper.with(fragment);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension; when it is not found, the height is
        // 0 and the view keeps its size and padding.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
