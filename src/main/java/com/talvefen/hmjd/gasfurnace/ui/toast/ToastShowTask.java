/*
 * Runs on the main thread and shows the pending toast while holding ToastUtil.lock, against other
 * holders of that lock.
 */
package com.talvefen.hmjd.gasfurnace.ui.toast;

class ToastShowTask implements Runnable {
    final PendingToast pending;

    ToastShowTask(PendingToast pending) {
        this.pending = pending;
    }

    @Override
    public void run() {
        synchronized (ToastUtil.lock) {
            ToastUtil.showToastNow(pending.context,
                    pending.text, pending.duration);
        }
    }
}
