/*
 * Writes the picked item into the screen's selectedTemp field and its tempView label; the index is
 * not used.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.PickerUtils;

/**
 * Stores the picked temperature (e.g. "45") and shows it with the unit.
 */
class AppointmentTempPickerListener implements PickerUtils.OnItemPickListener<String> {
    final AppointmentSettingActivity activity;

    AppointmentTempPickerListener(AppointmentSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        activity.selectedTemp = item;
        // The unit comes from a string resource, so "45" is shown as "45" with that unit text
        // appended directly after it.
        activity.tempView.setText(item + activity.getString(R.string.temp_unit));
    }
}
