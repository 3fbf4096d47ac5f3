/*
 * Receives the end of the verify-code button countdown started by RegisterMobileFragment;
 * finishing triggers no further action.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.util.CountdownButton;

class CountdownCallback implements CountdownButton.CountdownListener {
  final RegisterMobileFragment owner;

  CountdownCallback(RegisterMobileFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFinish() {
  }
}
