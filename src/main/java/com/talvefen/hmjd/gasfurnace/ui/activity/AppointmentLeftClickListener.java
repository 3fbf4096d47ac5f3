package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Back button: calls onSecondaryClick; the view is ignored.
 */
class AppointmentLeftClickListener implements View.OnClickListener {
    final AppointmentSettingActivity_ activity;

    AppointmentLeftClickListener(AppointmentSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
