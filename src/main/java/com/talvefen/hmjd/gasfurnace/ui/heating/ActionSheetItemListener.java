/*
 * Routes a click on an action sheet entry to HeatFragment.selectWeekday. It uses the position
 * captured when the listener was built and ignores the clicked index.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  final HeatFragment owner;
  final int position;

  ActionSheetItemListener(HeatFragment owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(int which) {
    owner.selectWeekday(position);
  }
}
