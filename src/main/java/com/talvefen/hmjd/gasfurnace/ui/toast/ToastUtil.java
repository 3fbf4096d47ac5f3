/*
 * Lets toasts be requested from any thread. showToast starts a new thread running a PendingToast,
 * which posts a ToastShowTask to the main-looper handler, and that task calls showToastNow under
 * lock. showToastNow builds the toast through AppToast.makeToast and keeps it so cancelToast can
 * cancel the latest one.
 */
package com.talvefen.hmjd.gasfurnace.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Bound to the main looper, so tasks posted through it run on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static Object lock = new Object();
    private static Toast currentToast = null;

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId,
            int duration) {
        showToast(context,
                context.getString(resId), duration);
    }

    public static void showToast(Context context, String text,
            int duration) {
        Thread thread = new Thread(new PendingToast(context, text, duration));
        thread.start();
    }

    public static void showToastNow(final Context context, final String text,
            final int duration) {
        currentToast = AppToast.makeToast(context.getApplicationContext(), text, duration);
        currentToast.show();
    }

    public static void cancelToast() {
        // If no toast has been shown yet, there is nothing to cancel.
        if (currentToast != null) {
            currentToast.cancel();
        }

    }

}
