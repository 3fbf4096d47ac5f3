package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick; the view argument is not passed on.
 */
class ChangePWActionClickListener implements View.OnClickListener {

    final ChangePWActivity_ activity;

    ChangePWActionClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
