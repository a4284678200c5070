/*
 * Builder gathers the title, message and button texts, and build() copies them into final fields.
 * Each show() creates and shows a new AlertDialog.
 */
package permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Dialog that sends the user to this app's system settings page to grant permissions by hand. */
public class PermissionDialog {
    private final Activity activity;
    private final String title;
    private final String message;
    private final String positiveButton;
    private final String negativeButton;

    private PermissionDialog(Builder builder) {
        activity = builder.activity;
        title = builder.title;
        message = builder.message;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    // The "package" URI built from this app's package name opens the app's own
                    // details page in system settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Title and message stay null unless set, and the dialog then shows no title or message.
         */
        private String title;
        private String message;
        /**
         * The button texts default to "OK" and "Cancel" when their setters are not called.
         */
        private String positiveButton = "OK";
        private String negativeButton = "Cancel";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public PermissionDialog build() {
            return new PermissionDialog(this);
        }
    }
}
