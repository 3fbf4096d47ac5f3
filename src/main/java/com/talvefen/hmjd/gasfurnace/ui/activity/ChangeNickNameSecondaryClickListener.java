package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the clicked view is dropped before it reaches the activity.
 */
class ChangeNickNameSecondaryClickListener implements View.OnClickListener {

    final ChangeNickNameActivity_ activity;

    ChangeNickNameSecondaryClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
