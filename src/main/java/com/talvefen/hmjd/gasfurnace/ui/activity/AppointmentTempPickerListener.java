package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.R;

import cn.qqtheme.framework.a.z.a_2;

/**
 * Stores the picked temperature (e.g. "45") and shows it with the unit.
 */
class AppointmentTempPickerListener implements a_2<String> {
    final AppointmentSettingActivity activity;

    AppointmentTempPickerListener(AppointmentSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(int index, String item) {
        activity.selectedTemp = item;
        activity.tempView.setText(item + activity.getString(R.string.temp_unit));
    }
}
