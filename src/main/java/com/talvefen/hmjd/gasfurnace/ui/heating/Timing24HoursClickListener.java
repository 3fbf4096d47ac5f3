/*
 * Opens the weekly 24-hour timing screen for the fragment's device, but only when the device is on
 * and in timer mode; otherwise it shows a tip instead.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.Timing24HoursByWeekActivity_;

class Timing24HoursClickListener implements View.OnClickListener {

    final ZeroColdWaterFragment fragment;

    Timing24HoursClickListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.protocol != null && fragment.protocol.isOn) {
            if (fragment.protocol.isTimerMode) {
                // Defaults to weekday 1 when zeroColdWater24DurationSchedule is null, for example
                // before any schedule has been received.
                int currentWeek = 1;

                if (fragment.protocol.zeroColdWater24DurationSchedule != null)
                    currentWeek = fragment.protocol.zeroColdWater24DurationSchedule.weekday;

                // open the weekly 24-hour timing screen
                Timing24HoursByWeekActivity_.intent(fragment.context).weekday(currentWeek).device(fragment.device).start();
            } else {
                // Reached when the device is on but timer mode is off.
                fragment.showToast(R.string.open_timing_mode);
            }
        } else {
            // Also reached when protocol is null, that is before any status exists.
            fragment.showToast(R.string.tip_power_on);
        }
    }
}
