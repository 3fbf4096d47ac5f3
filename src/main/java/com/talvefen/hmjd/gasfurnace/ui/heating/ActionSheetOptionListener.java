/*
 * Action-sheet listener that hands the tapped item index unchanged to
 * ZeroColdWaterFragment.applySwitchState; no validation happens here.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetOptionListener implements ActionSheetDialog.OnSheetItemClickListener {

    final ZeroColdWaterFragment fragment;

    ActionSheetOptionListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int which) {
        fragment.applySwitchState(which);
    }
}
