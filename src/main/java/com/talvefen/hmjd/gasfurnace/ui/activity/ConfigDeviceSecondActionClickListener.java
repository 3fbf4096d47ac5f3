package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondActionClick; the clicked view is not passed on.
 */
class ConfigDeviceSecondActionClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceSecondActionClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondActionClick();
    }
}
