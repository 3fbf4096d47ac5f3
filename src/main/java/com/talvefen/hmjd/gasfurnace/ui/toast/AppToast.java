/*
 * Shows toasts with a custom layout, placed at a vertical offset of half the screen height.
 * makeToast reuses one AppToast, held through a WeakReference for as long as it stays reachable.
 * Each call gives that toast a newly inflated view, text and duration. dismissToast cancels the
 * same cached instance.
 */
package com.talvefen.hmjd.gasfurnace.ui.toast;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.sdk.util.ScreenUtil;

import java.lang.ref.WeakReference;

public class AppToast extends Toast {
    private static final String TAG = "AppToast";
    /**
     * Static and reset by every constructor to the value from ScreenUtil.getScreenHeight;
     * makeToast uses half of it.
     */
    private static int yOffset;
    private static WeakReference<AppToast> cachedToast;

    public AppToast(Context context) {
        super(context);
        yOffset = ScreenUtil.getScreenHeight(context);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // Built from the application context rather than the caller's context.
        Toast toast = makeToast(context.getApplicationContext(), text, duration);
        toast.show();
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        AppToast result;
        // The cached toast is reused while it is still reachable; once it has been collected, a
        // new one is made and cached.
        if (cachedToast != null && cachedToast.get() != null) {
            result = cachedToast.get();
        } else {
            result = new AppToast(context);
            cachedToast = new WeakReference<AppToast>(result);
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_app_toast, null);

        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(text);
        result.setView(view);
        result.setDuration(duration);
        // Keeps the current gravity and x offset and sets y to half the stored height, so a height
        // of 1920 gives 960.
        result.setGravity(result.getGravity(), result.getXOffset(), yOffset/2);
        return result;
    }

    public static Toast makeToast(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        return makeToast(context, context.getResources().getText(resId), duration);
    }

    public static void dismissToast() {
        if (cachedToast != null && cachedToast.get() != null) {
            cachedToast.get().cancel();
        } else {
            // Nothing is cached, or it was already collected, so there is nothing to cancel.
            Log.i(TAG, "dismiss: toast is null");
        }
    }

}
