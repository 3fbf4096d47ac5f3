/*
 * Forwards a click on the validate button to onViewClicked, which requests a verify code through
 * sendVerifyCode.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {
  final GeneratedRegisterMobileFragment owner;

  ValidateClickListener(GeneratedRegisterMobileFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}
