/*
 * Starts the loading dialog's frame animation; LoadingDialog posts it to its icon view.
 */
package com.talvefen.hmjd.gasfurnace.ui.dialog;

class LoadingStarter implements Runnable {
    final LoadingDialog dialog;

    LoadingStarter(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.animation.start();
    }
}
