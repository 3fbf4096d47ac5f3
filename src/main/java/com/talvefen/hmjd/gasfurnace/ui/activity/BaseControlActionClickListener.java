package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick; the clicked view itself is ignored.
 */
class BaseControlActionClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseControlActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
