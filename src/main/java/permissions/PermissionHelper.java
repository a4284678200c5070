/*
 * Runtime permission requests go through request(), which asks the system only for permissions not
 * yet held. When every permission is already held, request() builds an all-granted result and
 * passes it to handleResult with the activity as receiver, so the callbacks run just as they would
 * after a system reply. Otherwise, if any permission has a rationale due, a non-cancelable dialog
 * comes first. Its positive button asks the system and its negative button reports every requested
 * permission as denied. handleResult matches results to permissions by index and calls each
 * receiver that implements PermissionCallback.
 */
package permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: request() asks the system, first showing the request's rationale when the
 * system says one is due; handleResult() splits the answer into granted and denied lists for the
 * callbacks.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> permissions);

        void onPermissionsDenied(int requestCode, List<String> permissions);
    }

    /**
     * An empty array returns true; the loop stops at the first permission not granted.
     */
    private static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(final PermissionRequest request) {
        final Activity activity = request.activity;
        // All held: every slot is filled with PERMISSION_GRANTED, so handleResult calls only
        // onPermissionsGranted on the activity, with the whole list, and no system prompt appears.
        if (hasPermissions(activity, request.permissions)) {
            int[] results = new int[request.permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            handleResult(request.requestCode, request.permissions, results, activity);
            return;
        }
        // One permission with a rationale due is enough to show the dialog; with two requested and
        // one flagged, the dialog comes before asking for both.
        boolean showRationale = false;
        for (String permission : request.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(request.message)
                .setCancelable(false)
                .setPositiveButton(request.positiveButton, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode))
                .setNegativeButton(request.negativeButton, (dialog, which) -> {
                    // Only an activity implementing PermissionCallback hears the refusal, and it
                    // gets the full requested array, including any permissions already granted.
                    if (activity instanceof PermissionCallback) {
                        ((PermissionCallback) activity).onPermissionsDenied(request.requestCode,
                                Arrays.asList(request.permissions));
                    }
                })
                .show();
    }

    /**
     * Receivers that don't implement PermissionCallback are skipped, and with no receivers the
     * split is computed but nobody is told.
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // An index past the end of grantResults counts as denied, so a results array shorter
            // than permissions, even an empty one, marks the rest denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                // Granted is reported before denied, and a call with an empty list is never made;
                // mixed results give both calls with the same requestCode.
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** True when a permission is denied and the system will no longer ask (no rationale due). */
    public static boolean hasPermanentlyDenied(Activity activity, List<String> permissions) {
        // Returns true at the first permission without a rationale due; an empty list gives false.
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
