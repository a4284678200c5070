/*
 * Gives subclasses one hook, initImmersionBar(), that is re-run whenever the fragment becomes
 * visible. Overriding immersionBarEnabled() to return false turns both calls off.
 */
package immersion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Fragment whose initImmersionBar() runs when its view is created or it is shown again. */
public abstract class ImmersionFragment extends Fragment {

    public boolean immersionBarEnabled() {
        return true;
    }

    public abstract void initImmersionBar();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show/hide transactions, so the bar is re-applied only when
        // the fragment is shown again, not when it is resumed.
        if (!hidden && immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
