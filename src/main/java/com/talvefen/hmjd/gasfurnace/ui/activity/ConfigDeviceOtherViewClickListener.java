package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Sends the clicked view to onOtherViewClick, which is separate from onViewClicked.
 */
class ConfigDeviceOtherViewClickListener implements View.OnClickListener {

    final ConfigDeviceActivity_ activity;

    ConfigDeviceOtherViewClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onOtherViewClick(view);
    }
}
