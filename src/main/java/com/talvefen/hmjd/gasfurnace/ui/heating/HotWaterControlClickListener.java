/*
 * Routes clicks on the reduce, add and power buttons to SwitchConfirmDialog.onControlClick, which
 * tells them apart by view id.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class HotWaterControlClickListener implements View.OnClickListener {
  final SwitchConfirmDialog owner;

  HotWaterControlClickListener(SwitchConfirmDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onControlClick(view);
  }
}
