/*
 * Builds Android dialogs and shows them at once: an alert with up to three buttons, or an
 * indeterminate wait spinner. Both kinds pass through one private show step, which applies the
 * cancel settings, installs a cancel listener and displays the dialog. Button clicks and cancels
 * go to the same ButtonClickListener, and each carries the caller's data object back unchanged, so
 * one listener can tell several dialogs apart. Every public method returns a dialog that is
 * already showing, so callers dismiss it themselves.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows alert, choice and wait dialogs and reports their buttons to a ButtonClickListener.
 */
public class DialogHelper {

    /**
     * Callback for one dialog: which is the index into the caller's buttons array, and data is the
     * object passed when the dialog was built.
     */
    public interface ButtonClickListener {
        void onButtonClicked(Dialog dialog, int which, Object data);

        void onCancelDialog(Dialog dialog, Object data);
    }

    // Buttons are reported by their index in buttons: 0 on the negative, 1 on the positive and
    // 2 on the neutral button.
    public static Dialog createAlertDialog(Context context, String title, String message, String[] buttons,
                                          final ButtonClickListener listener, boolean cancelable,
                                          boolean cancelOnTouchOutside, final Object data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // A null or empty array gives a dialog with no buttons, and entries past the third are
        // ignored; for example {"Cancel", "OK"} yields a negative Cancel and a positive OK.
        if (buttons != null && buttons.length > 0) builder.setNegativeButton(buttons[0], onClick(listener, 0, data));
        if (buttons != null && buttons.length > 1) builder.setPositiveButton(buttons[1], onClick(listener, 1, data));
        if (buttons != null && buttons.length > 2) builder.setNeutralButton(buttons[2], onClick(listener, 2, data));
        AlertDialog dialog = builder.create();
        return show(dialog, listener, cancelable, cancelOnTouchOutside, data);
    }

    public static Dialog showButtonDialog(Context context, String title, String message, String[] buttons,
                                         ButtonClickListener listener, boolean cancelable,
                                         boolean cancelOnTouchOutside, Object data) {
        return createAlertDialog(context, title, message, buttons, listener, cancelable, cancelOnTouchOutside, data);
    }

    public static Dialog showChoiceDialog(Context context, String title, String message, String[] buttons,
                                         ButtonClickListener listener, boolean cancelable,
                                         boolean cancelOnTouchOutside, Object data) {
        return createAlertDialog(context, title, message, buttons, listener, cancelable, cancelOnTouchOutside, data);
    }

    public static Dialog createWaitDialog(Context context, String message, ButtonClickListener listener,
                                          boolean cancelable, Object data) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        return show(dialog, listener, cancelable, false, data);
    }

    public static Dialog createProgressDialog(Context context, String message, ButtonClickListener listener,
                                              boolean cancelable, Object data) {
        return createWaitDialog(context, message, listener, cancelable, data);
    }

    /**
     * Reports the index fixed at build time rather than the framework's button constant, so the
     * positive button arrives as 1, not DialogInterface.BUTTON_POSITIVE. A null listener makes the
     * click only dismiss the dialog.
     */
    private static DialogInterface.OnClickListener onClick(final ButtonClickListener listener, final int which,
                                                           final Object data) {
        return (dialog, button) -> {
            if (listener != null) listener.onButtonClicked((Dialog) dialog, which, data);
        };
    }

    private static Dialog show(final Dialog dialog, final ButtonClickListener listener, boolean cancelable,
                               boolean cancelOnTouchOutside, final Object data) {
        dialog.setCancelable(cancelable);
        // Android's setCanceledOnTouchOutside(true) also makes the dialog cancelable, so passing
        // cancelable false with cancelOnTouchOutside true still lets back or an outside touch
        // cancel it.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Only cancels reach onCancelDialog; a button click dismisses without cancelling, so it is
        // reported through onButtonClicked alone.
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancelDialog(dialog, data);
        });
        dialog.show();
        return dialog;
    }
}
