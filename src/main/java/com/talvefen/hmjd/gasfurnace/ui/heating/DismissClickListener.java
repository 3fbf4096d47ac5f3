/*
 * Dialog button handler that only dismisses the dialog and leaves the owning HeatFragment
 * untouched.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final HeatFragment owner;

  DismissClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
