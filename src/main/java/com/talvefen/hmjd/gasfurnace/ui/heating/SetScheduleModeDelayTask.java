/*
 * Runnable that sends the isZeroColdWaterScheduleMode status with value false to the fragment's
 * device through controlDevice.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetScheduleModeDelayTask implements Runnable {

    final ZeroColdWaterFragment fragment;

    SetScheduleModeDelayTask(ZeroColdWaterFragment zeroColdWaterFragment) {
        this.fragment = zeroColdWaterFragment;
    }

    @Override
    public void run() {
        // The device id is read when the task runs, not when created.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterScheduleMode.getProtocol(false));
    }
}
