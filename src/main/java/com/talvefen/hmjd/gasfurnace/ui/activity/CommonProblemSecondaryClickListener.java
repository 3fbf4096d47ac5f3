package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is dropped here.
 */
class CommonProblemSecondaryClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemSecondaryClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
