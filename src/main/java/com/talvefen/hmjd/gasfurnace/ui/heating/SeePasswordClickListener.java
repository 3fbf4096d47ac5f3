/*
 * Forwards a click on the show-password icon, with the clicked view, to
 * RegisterEmailFragment.onSeePasswordClick.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class SeePasswordClickListener implements View.OnClickListener {
  final RegisterEmailFragment owner;

  SeePasswordClickListener(RegisterEmailFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onSeePasswordClick(view);
  }
}
