/*
 * Routes title clicks on the change-password screen to one ChangePWActivity_ instance.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick; the view argument is not passed on.
 */
class ChangePWTitleClickListener implements View.OnClickListener {

    /**
     * Set once by the constructor and never replaced.
     */
    final ChangePWActivity_ activity;

    ChangePWTitleClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
