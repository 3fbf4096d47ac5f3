/*
 * Routes header title clicks on the Wi-Fi set-up screen to one ConfigDeviceActivity_.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick; the view argument is not passed on.
 */
class ConfigDeviceTitleClickListener implements View.OnClickListener {
    /**
     * Never reassigned after construction.
     */
    final ConfigDeviceActivity_ activity;

    ConfigDeviceTitleClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
