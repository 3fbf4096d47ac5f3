/*
 * Writes the picked start time directly into the activity's startHour, startMinute and
 * startTimeView fields, so the views must be bound before a pick arrives.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.util.PickerUtils;

/**
 * Stores the picked start time and shows it as "HH : MM".
 */
class AppointmentSettingPickerListener implements PickerUtils.OnTimePickListener {
    final AppointmentSettingActivity activity;

    AppointmentSettingPickerListener(AppointmentSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(String hour, String minute) {
        activity.startHour = hour;
        activity.startMinute = minute;
        // The strings are shown exactly as given, so hour "7" and minute "05" read as "7 : 05"
        // with no padding added.
        activity.startTimeView.setText(hour + " : " + minute);
    }
}
