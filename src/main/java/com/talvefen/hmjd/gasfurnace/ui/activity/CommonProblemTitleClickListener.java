/*
 * Sends title clicks on the common problems screen to the CommonProblemActivity_ given at
 * construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick; the view argument is not passed on.
 */
class CommonProblemTitleClickListener implements View.OnClickListener {
    /**
     * Never reassigned after the constructor.
     */
    final CommonProblemActivity_ activity;

    CommonProblemTitleClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
