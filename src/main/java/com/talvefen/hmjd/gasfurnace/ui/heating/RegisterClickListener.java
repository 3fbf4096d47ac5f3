/*
 * Forwards a click on the register button to onViewClicked, which dispatches to register() by view
 * id.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
  final GeneratedRegisterMobileFragment owner;

  RegisterClickListener(GeneratedRegisterMobileFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}
