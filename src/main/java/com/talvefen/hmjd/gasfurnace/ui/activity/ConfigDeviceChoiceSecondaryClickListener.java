package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick on ConfigDeviceChoiceActivity_; the view is ignored.
 */
class ConfigDeviceChoiceSecondaryClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceSecondaryClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
