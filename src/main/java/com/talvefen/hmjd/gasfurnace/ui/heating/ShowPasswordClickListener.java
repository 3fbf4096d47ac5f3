/*
 * Forwards a show-password icon click to onViewClicked, where the icon's selected state toggles
 * the password field between masked and plain.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class ShowPasswordClickListener implements View.OnClickListener {
  final GeneratedRegisterMobileFragment owner;

  ShowPasswordClickListener(GeneratedRegisterMobileFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onViewClicked(view);
  }
}
