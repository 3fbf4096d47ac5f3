/*
 * Forwards each click, with the clicked view, to ChangeNickNameActivity_.onViewClicked, which
 * decides what that view does.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class ChangeNickNameViewClickListener implements View.OnClickListener {

    final ChangeNickNameActivity_ activity;

    ChangeNickNameViewClickListener(ChangeNickNameActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
