/*
 * Dialog button handler: whichever button it is attached to, a press tells the owning HeatFragment
 * to show its timer grid.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final HeatFragment owner;

  ConfirmClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    owner.showTimerGrid();
  }
}
