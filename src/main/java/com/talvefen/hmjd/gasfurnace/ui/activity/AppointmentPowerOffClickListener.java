/*
 * Sends the click on to the appointment screen's shared onItemClick, which has to tell this row
 * apart from the others by the view it receives.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * End time row: passes the click to onItemClick, with that view.
 */
class AppointmentPowerOffClickListener implements View.OnClickListener {
    final AppointmentSettingActivity_ activity;

    AppointmentPowerOffClickListener(AppointmentSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onItemClick(view);
    }
}
