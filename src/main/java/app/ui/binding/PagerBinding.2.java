package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.resources.LayoutIds;
import com.nordetor.resources.ResourceIds;

import viewutil.ViewFinder;

/**
 * Binding for the pager layout; its root must be a LinearLayout and must contain a ViewPager with
 * the expected id.
 */
public final class PagerBinding {
    public final LinearLayout root;
    public final ViewPager viewPager;

    public PagerBinding(LinearLayout root, ViewPager viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params until it is added
     * somewhere.
     */
    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the id if the ViewPager is absent; the root cast fails if
     * the layout root is not a LinearLayout.
     */
    public static PagerBinding bind(View rootView) {
        int viewPagerId = ResourceIds.viewPager;
        ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, viewPagerId);
        if (viewPager != null) {
            return new PagerBinding((LinearLayout) rootView, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ResourceIds.viewPager));
    }
}
