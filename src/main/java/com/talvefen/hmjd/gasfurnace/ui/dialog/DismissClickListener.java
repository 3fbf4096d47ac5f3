/*
 * Dismisses the action sheet's Dialog when the cancel text is tapped; build registers it.
 */
package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    DismissClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
