package immersion;

import android.os.Build;

/** Whether the status bar can show dark icons (API 23+). */
public class ImmersionSupport {
    public static boolean isSupported() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
