/*
 * Shows toasts from any thread, handing them to the main looper when called from elsewhere. The
 * many short-duration aliases and the two long ones all funnel into one private show. A separate
 * helper keeps one toast visible past the platform's longest duration by re-showing it on a timer
 * and cancelling it when the time runs out.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nordetor.dmxxyykbdd.application.MyApplication;

/**
 * Toasts on the application context; callable from any thread.
 */
public class ToastUtil {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShortText(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showInfo(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showNotice(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showError(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showDebug(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // Uses the application context, so it works without an activity but needs
        // MyApplication.onCreate to have run first.
        final Context context = MyApplication.getAppContext();
        // Toasts must be made on the main thread; from a worker thread the same call is posted
        // there and runs later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
        }
    }

    /**
     * Shows a sentence above its translation for about durationMs milliseconds, repeating the
     * toast since one lasts at most 3.5 s. Needs a looper on the calling thread.
     */
    public static void showSentenceToast(Context context, String text, String translation, int durationMs) {
        final Toast toast = Toast.makeText(context, text + "\n" + translation, Toast.LENGTH_LONG);
        // onTick fires once at the start and then about every 3 s, each call re-showing the toast
        // before its 3.5 s runs out. With durationMs 7000 it shows at 0, 3000 and 6000 ms, and
        // onFinish cancels it at 7000; below 3000 the first showing is cut short at durationMs.
        new CountDownTimer(durationMs, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        }.start();
    }
}
