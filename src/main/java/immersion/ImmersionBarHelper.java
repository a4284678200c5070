/*
 * Caches one helper per activity or fragment in a static WeakHashMap. with() returns the cached
 * helper, so a statusBarDarkFont setting survives until the next init(). init() applies the stored
 * settings to the activity window. An entry leaves the cache through destroy(), through the
 * lifecycle callback when its activity is destroyed, or when its key is garbage-collected. All
 * cache access locks on the class.
 */
package immersion;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive status bar: the window draws under a transparent status bar, optionally with dark
 * icons. One helper is kept per activity or fragment until destroy() or until its activity is
 * destroyed, so later init() calls keep
 * the settings made before.
 */
public class ImmersionBarHelper {
    /**
     * Keyed by the activity or fragment itself. The keys are weak, but the callback below also
     * removes entries explicitly.
     */
    private static final Map<Object, ImmersionBarHelper> helpers = new WeakHashMap<>();
    /**
     * Static, so the lifecycle callbacks are registered once per process, on the Application of
     * the first non-null activity seen.
     */
    private static boolean cleanupRegistered;

    private final Activity activity;
    private final Object owner;
    private boolean darkFont;

    private ImmersionBarHelper(Activity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public static ImmersionBarHelper with(Activity activity) {
        return get(activity, activity);
    }

    /**
     * getActivity() is null when the fragment is not attached. The cached helper then holds a null
     * activity, so its init() does nothing until destroy() drops it.
     */
    public static ImmersionBarHelper with(Fragment fragment) {
        return get(fragment.getActivity(), fragment);
    }

    /**
     * Uses the same class lock as destroy() and the destroy callback, so lookups and removals
     * never interleave.
     */
    private static synchronized ImmersionBarHelper get(Activity activity, Object owner) {
        ImmersionBarHelper helper = helpers.get(owner);
        if (helper == null) {
            helper = new ImmersionBarHelper(activity, owner);
            helpers.put(owner, helper);
            registerCleanup(activity);
        }
        return helper;
    }

    private static void registerCleanup(Activity activity) {
        if (cleanupRegistered || activity == null) {
            return;
        }
        cleanupRegistered = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            // Removes every helper bound to the destroyed activity, including those of its
            // fragments. It goes through the iterator because removing from the map while looping
            // over it would throw ConcurrentModificationException.
            @Override public void onActivityDestroyed(Activity destroyed) {
                synchronized (ImmersionBarHelper.class) {
                    Iterator<ImmersionBarHelper> it = helpers.values().iterator();
                    while (it.hasNext()) {
                        if (it.next().activity == destroyed) {
                            it.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only stored; the change shows on the next init().
     */
    public ImmersionBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content under the status bar; LAYOUT_STABLE keeps insets steady
        // as bars show and hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark icons are requested only on API 23 and up; below that the flag is left off even
        // when darkFont is set.
        if (darkFont && ImmersionSupport.isSupported()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void destroy() {
        synchronized (ImmersionBarHelper.class) {
            helpers.remove(owner);
        }
    }

    /**
     * This method and the two after it all run StatusBarUtil.setTitleBar, which also calls init()
     * on the activity's helper.
     */
    public static void applyStatusBarPadding(Activity activity, View view) {
        StatusBarUtil.setTitleBar(activity, view);
    }

    public static void applyTitleBar(Activity activity, View view) {
        StatusBarUtil.setTitleBar(activity, view);
    }

    public static void setupImmersion(Activity activity, View view) {
        StatusBarUtil.setTitleBar(activity, view);
    }
}
