package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes every click, with the clicked view, to BaseControlActivity_.onViewClicked.
 */
class BaseControlViewClickListener implements View.OnClickListener {
    final BaseControlActivity_ activity;

    BaseControlViewClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
