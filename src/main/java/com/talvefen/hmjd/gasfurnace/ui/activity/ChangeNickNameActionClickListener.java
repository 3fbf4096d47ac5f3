package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick; the clicked view is not passed on.
 */
class ChangeNickNameActionClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameActionClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
