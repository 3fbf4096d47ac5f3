/*
 * Sends the click on to the same onItemClick that the other appointment rows use; the view passed
 * along is what identifies this row.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Start time row: passes the click to onItemClick, with that view.
 */
class AppointmentPowerOnClickListener implements View.OnClickListener {
    final AppointmentSettingActivity_ activity;

    AppointmentPowerOnClickListener(AppointmentSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onItemClick(view);
    }
}
