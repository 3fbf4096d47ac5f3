package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is not passed on.
 */
class UserAgreementSecondaryClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementSecondaryClickListener(UserAgreementActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
