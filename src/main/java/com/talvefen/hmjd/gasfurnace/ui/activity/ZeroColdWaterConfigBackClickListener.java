package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Back button: calls onSecondaryClick; the view is ignored.
 */
class ZeroColdWaterConfigBackClickListener implements View.OnClickListener {
    final ZeroColdWaterConfigActivity_ activity;

    ZeroColdWaterConfigBackClickListener(ZeroColdWaterConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
