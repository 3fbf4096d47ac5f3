/*
 * Typed to ChangePWActivity_; onBackClick is not overridden there, so BaseActivity's version runs
 * and finishes the screen.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onBackClick; the view argument is not passed on.
 */
class ChangePWBackClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWBackClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
