/*
 * Maps spinner selection events to onChoiceChanged on ConfigDeviceActivity_: a selection passes
 * true with its position, and an emptied selection passes false with -1 as the position.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ConfigDeviceItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceItemSelectedListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.onChoiceChanged(true, position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
        activity.onChoiceChanged(false, -1);
    }
}
