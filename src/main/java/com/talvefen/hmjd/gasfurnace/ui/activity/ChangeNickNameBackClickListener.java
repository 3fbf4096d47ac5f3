/*
 * Typed to ChangeNickNameActivity_, which does not override onBackClick, so a click runs
 * BaseActivity's version and finishes the screen.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onBackClick; the clicked view is dropped before it reaches the activity.
 */
class ChangeNickNameBackClickListener implements View.OnClickListener {

    final ChangeNickNameActivity_ activity;

    ChangeNickNameBackClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
