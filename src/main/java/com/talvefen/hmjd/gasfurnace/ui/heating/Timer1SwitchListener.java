/*
 * Handles HeatFragment's first timer switch. When the device is on, it copies the switch's
 * isOpened() state into protocol.timer1 and sends that timer's string form through
 * deviceAgent.controlSensor. When the device is off, it shows the power-on tip.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

class Timer1SwitchListener implements View.OnClickListener {
  final HeatFragment owner;

  Timer1SwitchListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (owner.protocol == null || owner.protocol.isOn) {
      SwitchView switchView = (SwitchView)view;
      if (owner.protocol != null) {
        HMJDProtocol.HMJDTimer4 hMJDTimer4 = owner.protocol.timer1;
        // Changes the shared timer1 object in place, so the fragment's protocol shows the new
        // state before the device confirms it.
        hMJDTimer4.isWork = switchView.isOpened();
        owner.deviceAgent.controlSensor(owner.device.getId(), 1, "1", HMJDProtocol.Status.timer1.getProtocol(hMJDTimer4.toString()));
      }
    } else {
      owner.showToast(R.string.tip_power_on);
    }
  }
}
