package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Shares onPasswordViewClick with the first listener; the view passed is the only difference.
 */
class ChangePWSecondViewClickListener implements View.OnClickListener {

    final ChangePWActivity_ activity;

    ChangePWSecondViewClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onPasswordViewClick(view);
    }
}
