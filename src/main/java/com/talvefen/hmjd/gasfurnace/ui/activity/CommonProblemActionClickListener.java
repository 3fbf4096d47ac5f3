package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick; the view argument is not passed on.
 */
class CommonProblemActionClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemActionClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
