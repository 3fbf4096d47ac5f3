/*
 * Forwards each click, with the clicked view, to ChangePWActivity_.onViewClicked on the activity
 * given at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class ChangePWViewClickListener implements View.OnClickListener {

    final ChangePWActivity_ activity;

    ChangePWViewClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
