/*
 * Passes the index of the tapped action-sheet item straight to
 * ZeroColdWaterFragment.applySwitchState, with no checks or remapping.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetModeListener implements ActionSheetDialog.OnSheetItemClickListener {

	final ZeroColdWaterFragment fragment;

	ActionSheetModeListener(ZeroColdWaterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(int which) {
		fragment.applySwitchState(which);
	}
}
