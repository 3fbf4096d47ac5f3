/*
 * Forwards each click, with the clicked view, to ConfigDeviceChoiceActivity_.onViewClicked on the
 * activity given at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class ConfigDeviceChoiceViewClickListener implements View.OnClickListener {

    final ConfigDeviceChoiceActivity_ activity;

    ConfigDeviceChoiceViewClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
