/*
 * Writes the picked end time directly into the activity's package-visible fields endHour,
 * endMinute and endTimeView, so the views must be bound before a pick arrives.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.util.PickerUtils;

/**
 * Stores the picked end time and shows it as "HH : MM".
 */
class AppointmentSettingPickerAltListener implements PickerUtils.OnTimePickListener {
    final AppointmentSettingActivity activity;

    AppointmentSettingPickerAltListener(AppointmentSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(String hour, String minute) {
        activity.endHour = hour;
        activity.endMinute = minute;
        // The strings are shown exactly as given, so hour "08" and minute "30" read as "08 : 30".
        activity.endTimeView.setText(hour + " : " + minute);
    }
}
