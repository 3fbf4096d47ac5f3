/*
 * Ties the rescan button on the Wi-Fi set-up screen to the activity that rebuilds its network
 * list.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onScanWifiClick; the clicked view is not passed on.
 */
class ConfigDeviceScanWifiClickListener implements View.OnClickListener {
    /**
     * Set once and never reassigned.
     */
    final ConfigDeviceActivity_ activity;

    ConfigDeviceScanWifiClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onScanWifiClick();
    }
}
