/*
 * Sends each click from the heating tab's controls to HeatFragment.onControlClick, which has to
 * tell the buttons apart by the view passed in.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class HeatControlClickListener implements View.OnClickListener {
  final HeatFragment owner;

  HeatControlClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onControlClick(view);
  }
}
