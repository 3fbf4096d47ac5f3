/*
 * Dialog button listener that asks ZeroColdWaterFragment to show the timer grid pages whichever
 * button is pressed, since which is never consulted.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final ZeroColdWaterFragment fragment;

    ConfirmDialogClickListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showTimerGridPages();
    }
}
