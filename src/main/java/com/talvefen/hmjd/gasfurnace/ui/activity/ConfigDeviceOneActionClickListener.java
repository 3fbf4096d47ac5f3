package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onOneActionClick; the clicked view is not passed on.
 */
class ConfigDeviceOneActionClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceOneActionClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onOneActionClick();
    }
}
