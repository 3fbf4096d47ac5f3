/*
 * Holds a toast request on a background thread and posts a ToastShowTask to the main-looper
 * handler, where the toast is shown.
 */
package com.talvefen.hmjd.gasfurnace.ui.toast;

import android.content.Context;

final class PendingToast implements Runnable {
    final Context context;
    final String text;
    final int duration;

    PendingToast(Context ctx, String text,
                 int duration) {
        this.context = ctx;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.mainHandler.post(new ToastShowTask(this));
    }
}
