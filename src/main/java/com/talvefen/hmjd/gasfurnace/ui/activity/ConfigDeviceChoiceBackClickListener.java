/*
 * Sends back-button clicks on the add-device choice screen to the activity given at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onBackClick on ConfigDeviceChoiceActivity_; the view is ignored.
 */
class ConfigDeviceChoiceBackClickListener implements View.OnClickListener {
    /**
     * Final, so the same activity receives every click.
     */
    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceBackClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
