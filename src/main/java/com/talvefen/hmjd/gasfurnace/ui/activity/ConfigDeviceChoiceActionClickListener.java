package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick on ConfigDeviceChoiceActivity_; the view is ignored.
 */
class ConfigDeviceChoiceActionClickListener implements View.OnClickListener {

    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceActionClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
