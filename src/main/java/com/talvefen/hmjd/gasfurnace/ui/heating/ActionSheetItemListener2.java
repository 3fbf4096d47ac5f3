/*
 * Handles an action-sheet item tap by selecting a weekday on ZeroColdWaterFragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetItemListener2 implements ActionSheetDialog.OnSheetItemClickListener {

    final int position;
    final ZeroColdWaterFragment fragment;

    ActionSheetItemListener2(ZeroColdWaterFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        // The sheet index which is ignored; the position captured at construction decides the
        // weekday.
        fragment.selectWeekday(position);
    }
}
