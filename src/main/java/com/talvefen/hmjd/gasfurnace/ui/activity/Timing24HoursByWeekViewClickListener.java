package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes each click, with its view, to Timing24HoursByWeekActivity_.onViewClicked.
 */
class Timing24HoursByWeekViewClickListener implements View.OnClickListener {
    final Timing24HoursByWeekActivity_ activity;

    Timing24HoursByWeekViewClickListener(Timing24HoursByWeekActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
