/*
 * Dialog button handler that inverts the opened state of the SwitchView it was built with,
 * whichever button it is attached to.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

class SwitchConfirmListener implements DialogInterface.OnClickListener {
  final HeatFragment owner;
  final SwitchView switchView;

  SwitchConfirmListener(HeatFragment owner, SwitchView switchView) {
    this.owner = owner;
    this.switchView = switchView;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    switchView.setOpened(!switchView.isOpened());
  }
}
