/*
 * Forwards a click to the owning HeatFragment's openTimerSettings with slot 1.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class Temp1ClickListener implements View.OnClickListener {
  final HeatFragment owner;

  Temp1ClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openTimerSettings(1);
  }
}
