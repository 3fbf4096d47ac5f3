/*
 * Connects the start button on the Wi-Fi set-up screen to the activity that checks the network
 * name.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onStartConfigClick; the clicked view is not passed on.
 */
class ConfigDeviceStartConfigClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor.
     */
    final ConfigDeviceActivity_ activity;

    ConfigDeviceStartConfigClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onStartConfigClick();
    }
}
