/*
 * Sends the temperature row's click on to the appointment screen's shared onItemClick, passing the
 * view so that the row can be told apart.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Temperature row: passes the click to onItemClick, with that view.
 */
class AppointmentTempClickListener implements View.OnClickListener {
    final AppointmentSettingActivity_ activity;

    AppointmentTempClickListener(AppointmentSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onItemClick(view);
    }
}
