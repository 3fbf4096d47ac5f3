package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is not passed on.
 */
class ConfigDeviceSecondaryClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceSecondaryClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
