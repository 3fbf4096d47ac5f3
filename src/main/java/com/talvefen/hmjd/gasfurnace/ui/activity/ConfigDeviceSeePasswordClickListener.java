/*
 * Carries eye-icon clicks on the Wi-Fi set-up screen, with the view, so the activity can flip that
 * view's selected state.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Sends the clicked view to onSeePasswordClick, which is separate from onViewClicked.
 */
class ConfigDeviceSeePasswordClickListener implements View.OnClickListener {

    /**
     * Fixed at construction.
     */
    final ConfigDeviceActivity_ activity;

    ConfigDeviceSeePasswordClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSeePasswordClick(view);
    }
}
