/*
 * Routes a click on its row to ZeroColdWaterConfigActivity_.onRowClick unchanged. This class holds
 * no row identity of its own beyond the view.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes a click on its settings row to onRowClick, with that view.
 */
class ZeroColdWaterConfigWorkingDurationClickListener implements View.OnClickListener {
    final ZeroColdWaterConfigActivity_ activity;

    ZeroColdWaterConfigWorkingDurationClickListener(ZeroColdWaterConfigActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRowClick(view);
    }
}
