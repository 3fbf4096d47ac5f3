/*
 * Runnable that sends the isZeroColdWaterQuickHeatMode status with value false to the fragment's
 * device through controlDevice.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetQuickHeatModeDelayTask implements Runnable {

    final ZeroColdWaterFragment fragment;

    SetQuickHeatModeDelayTask(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The device id is read when the task runs.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterQuickHeatMode.getProtocol(false));
    }
}
