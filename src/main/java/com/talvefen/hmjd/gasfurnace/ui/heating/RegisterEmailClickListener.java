/*
 * Forwards a click on the email register button, with the clicked view, to
 * RegisterEmailFragment.onRegisterClick.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class RegisterEmailClickListener implements View.OnClickListener {
  final RegisterEmailFragment owner;

  RegisterEmailClickListener(RegisterEmailFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onRegisterClick(view);
  }
}
