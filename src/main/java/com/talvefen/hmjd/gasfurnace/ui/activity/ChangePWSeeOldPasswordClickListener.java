/*
 * Forwards clicks from the old password's eye icon to the ChangePWActivity_ instance fixed when
 * the listener is built.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * The old password's eye icon: passes the view to onSeePasswordClick, which shows or hides that password.
 */
class ChangePWSeeOldPasswordClickListener implements View.OnClickListener {

    /**
     * Final, so every click reaches the same activity for the listener's whole life.
     */
    final ChangePWActivity_ activity;

    ChangePWSeeOldPasswordClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSeePasswordClick(view);
    }
}
