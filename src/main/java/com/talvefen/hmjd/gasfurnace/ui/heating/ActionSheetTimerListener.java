/*
 * Action-sheet listener that forwards the tapped item index, as is, to
 * ZeroColdWaterFragment.applySwitchState for the fragment to interpret.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetTimerListener implements ActionSheetDialog.OnSheetItemClickListener {

    final ZeroColdWaterFragment fragment;

    ActionSheetTimerListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        fragment.applySwitchState(which);
    }
}
