/*
 * Forwards each click, with the clicked view, to CommonProblemActivity_.onViewClicked on the
 * activity given at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class CommonProblemViewClickListener implements View.OnClickListener {
    final CommonProblemActivity_ activity;

    CommonProblemViewClickListener(CommonProblemActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
