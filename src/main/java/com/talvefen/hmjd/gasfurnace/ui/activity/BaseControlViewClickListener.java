package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes every click, with the clicked view, to BaseActivity.onViewClicked.
 */
class BaseControlViewClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseControlViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
