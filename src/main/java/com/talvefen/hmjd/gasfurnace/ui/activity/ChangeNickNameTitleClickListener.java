/*
 * onViewChanged sets this on the header title; neither nickname class overrides onTitleClick, so
 * BaseActivity's empty version runs.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick; the clicked view is not passed on.
 */
class ChangeNickNameTitleClickListener implements View.OnClickListener {
    final ChangeNickNameActivity_ activity;

    ChangeNickNameTitleClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
