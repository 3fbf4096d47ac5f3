/*
 * Touch guard that blocks interaction with a HeatFragment control unless the device passes
 * checkDeviceState and reports power on.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.MotionEvent;
import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.BaseControlActivity;

class PowerCheckTouchListener implements View.OnTouchListener {
  final HeatFragment owner;

  PowerCheckTouchListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (!((BaseControlActivity)owner.getActivity()).checkDeviceState(owner.protocol, true)) {
      // Returning true consumes the event, so the guarded view never sees the touch.
      return true;
    }
    if (!owner.protocol.isOn) {
      owner.showToast(R.string.tip_power_on);
      return true;
    }
    // Returning false lets the view handle the touch normally.
    return false;
  }
}
