/*
 * Holds an immutable permission request built through Builder. The constructor takes the host
 * activity, request code and permissions, the chained setters change the dialog texts, and build()
 * copies everything into package-private finals that PermissionHelper reads.
 */
package permissions;

import android.app.Activity;

/** A runtime-permission request: host, request code, permissions and the rationale dialog's texts. */
public class PermissionRequest {
    final Activity activity;
    final int requestCode;
    final String[] permissions;
    /**
     * Stays null unless setMessage was called.
     */
    final String message;
    final String positiveButton;
    final String negativeButton;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        permissions = builder.permissions;
        message = builder.message;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
    }

    public static class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] permissions;
        private String message;
        /**
         * The button labels default to "OK" and "Cancel" unless their setters are called.
         */
        private String positiveButton = "OK";
        private String negativeButton = "Cancel";

        public Builder(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.requestCode = requestCode;
            // The varargs array is stored by reference, so later changes to the caller's array
            // show through in the built request.
            this.permissions = permissions;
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

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
