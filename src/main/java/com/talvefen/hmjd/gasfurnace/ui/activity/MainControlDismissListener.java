/*
 * Dialog button handler that only dismisses its own dialog. The button index is ignored, so it can
 * back any button.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;

class MainControlDismissListener implements DialogInterface.OnClickListener {
    final MainControlActivity activity;

    MainControlDismissListener(MainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
