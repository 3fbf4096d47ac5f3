package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

class SwitchConfirmListener implements DialogInterface.OnClickListener {
  final HeatFragment owner;
  final SwitchView switchView;

  SwitchConfirmListener(HeatFragment heatFragment, SwitchView switchView) {
    this.owner = heatFragment;
    this.switchView = switchView;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int n) {
    switchView.setOpened(!switchView.isOpened());
  }
}
