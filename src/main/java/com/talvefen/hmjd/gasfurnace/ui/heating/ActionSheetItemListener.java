package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

class ActionSheetItemListener implements ActionSheetDialog.OnSheetItemClickListener {
  final HeatFragment owner;
  final int position;

  ActionSheetItemListener(HeatFragment heatFragment, int n) {
    owner = heatFragment;
    position = n;
  }

  @Override
  public void onClick(int n) {
    owner.selectWeekday(position);
  }
}
