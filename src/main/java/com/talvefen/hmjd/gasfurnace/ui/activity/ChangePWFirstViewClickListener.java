package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Calls the same onPasswordViewClick as the second listener, so only the view passed differs.
 */
class ChangePWFirstViewClickListener implements View.OnClickListener {

    final ChangePWActivity_ activity;

    ChangePWFirstViewClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onPasswordViewClick(view);
    }
}
