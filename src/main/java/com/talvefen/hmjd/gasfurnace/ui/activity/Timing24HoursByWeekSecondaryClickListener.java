package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is not passed on.
 */
class Timing24HoursByWeekSecondaryClickListener implements View.OnClickListener {
    final Timing24HoursByWeekActivity_ activity;

    Timing24HoursByWeekSecondaryClickListener(Timing24HoursByWeekActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
