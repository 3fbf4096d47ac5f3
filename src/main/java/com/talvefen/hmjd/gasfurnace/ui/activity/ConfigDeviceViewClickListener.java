/*
 * Forwards each click, with the clicked view, to ConfigDeviceActivity_.onViewClicked on the
 * activity given at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class ConfigDeviceViewClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceViewClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
