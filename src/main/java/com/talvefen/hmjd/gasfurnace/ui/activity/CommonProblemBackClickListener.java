/*
 * Hands back-button clicks on the common problems screen to the CommonProblemActivity_ given at
 * construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onBackClick; the view argument is dropped here.
 */
class CommonProblemBackClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's whole lifetime.
     */
    final CommonProblemActivity_ activity;

    CommonProblemBackClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
