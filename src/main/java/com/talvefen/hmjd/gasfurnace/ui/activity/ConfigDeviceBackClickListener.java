/*
 * Routes header back-button clicks on the Wi-Fi set-up screen to one ConfigDeviceActivity_.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onBackClick; the view argument is not passed on.
 */
class ConfigDeviceBackClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor.
     */
    final ConfigDeviceActivity_ activity;

    ConfigDeviceBackClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
