/*
 * Routes title taps on the add-device choice screen to one fixed activity instance.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick on ConfigDeviceChoiceActivity_; the view is ignored.
 */
class ConfigDeviceChoiceTitleClickListener implements View.OnClickListener {

    /**
     * Set by the constructor and kept for the listener's whole life.
     */
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceTitleClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
