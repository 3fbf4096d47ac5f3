package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is not passed on.
 */
class ChangePWSecondaryClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWSecondaryClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
