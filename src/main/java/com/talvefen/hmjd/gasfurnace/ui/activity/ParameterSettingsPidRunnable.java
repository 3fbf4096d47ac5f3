/*
 * Runnable that sends a PID query for the activity's deviceId and then reposts itself on listView.
 * It repeats every 500 ms, on that view's thread, until its callbacks are removed.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

/**
 * Asks the device for its PID every 500 ms until the 0x01 reply removes this task.
 */
class ParameterSettingsPidRunnable implements Runnable {

    final ParameterSettingsActivity activity;

    ParameterSettingsPidRunnable(ParameterSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.deviceAgent.controlSensor(activity.deviceId, 1, "1", HMJDProtocol.getPID());
        activity.listView.postDelayed(this, 500);
    }
}
