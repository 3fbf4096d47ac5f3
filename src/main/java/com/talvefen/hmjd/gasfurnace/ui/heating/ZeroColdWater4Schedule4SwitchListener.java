/*
 * Click handler for the switch bound to zeroColdWater4DurationSchedule4: it copies the switch's
 * checked state into the stored timer and sends that timer back to the device as a string. Nothing
 * is sent while protocol is null.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

class ZeroColdWater4Schedule4SwitchListener implements View.OnClickListener {

    final ZeroColdWaterFragment fragment;

    ZeroColdWater4Schedule4SwitchListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // While the device is off, only a tip is shown and nothing is sent; before any status,
        // nothing is sent either.
        if (fragment.protocol != null && !fragment.protocol.isOn) {
            fragment.showToast(R.string.tip_power_on);
            return;
        }

        // The clicked view must be a SwitchView, otherwise the cast throws.
        SwitchView switchView = (SwitchView) v;

        if (fragment.protocol != null) {
            HMJDProtocol.HMJDTimer4 timer = fragment.protocol.zeroColdWater4DurationSchedule4;
            // Mutates the timer held in protocol, so local state changes before the device
            // replies.
            timer.isWork = switchView.isChecked();
            // Sent through deviceAgent.controlSensor directly rather than controlDevice, with the
            // timer serialized by toString.
            fragment.deviceAgent.controlSensor(fragment.device.getId(), 1, "1", HMJDProtocol.Status.zeroColdWater4DurationSchedule4.getProtocol(timer.toString()));
        }
    }
}
