/*
 * Runnable that sends the value fixed at construction as the zeroColdWaterTempKeepDuration command
 * through the activity's sendCommand. Running it again repeats the same number.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetTempKeepDurationTask implements Runnable {

    final ZeroColdWaterConfigActivity activity;
    final int value;

    SetTempKeepDurationTask(ZeroColdWaterConfigActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.sendCommand(HMJDProtocol.Status.zeroColdWaterTempKeepDuration.getProtocol(value));
    }
}
