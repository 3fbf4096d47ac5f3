/*
 * Forwards a click to the owning HeatFragment's openTimerSettings with slot 4.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class Temp4ClickListener implements View.OnClickListener {
  final HeatFragment owner;

  Temp4ClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.openTimerSettings(4);
  }
}
