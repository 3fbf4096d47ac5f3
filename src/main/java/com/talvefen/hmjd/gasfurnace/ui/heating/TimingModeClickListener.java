/*
 * Opens the 24-hour weekly timing screen for the owner's device, but only when the device is on
 * and in timer mode; otherwise a toast explains which condition failed.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.Timing24HoursByWeekActivity_;

class TimingModeClickListener implements View.OnClickListener {
  final HeatFragment owner;

  TimingModeClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (owner.protocol != null && owner.protocol.isOn) {
      if (!owner.protocol.isTimerMode) {
        owner.showToast(R.string.open_timing_mode);
        return;
      }
      // Weekday 1 is the fallback when the protocol has no timer24 data; otherwise timer24's
      // weekday is passed on.
      int weekday = 1;
      if (owner.protocol.timer24 != null) {
        weekday = owner.protocol.timer24.weekday;
      }
      Timing24HoursByWeekActivity_.intent(owner.context).weekday(weekday).device(owner.device).start();
      return;
    }
    owner.showToast(R.string.tip_power_on);
  }
}
