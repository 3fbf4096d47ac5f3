/*
 * Runnable that sends isZeroColdWaterScheduleMode with value false to the fragment's device via
 * controlDevice.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetScheduleModeTask implements Runnable {

    final ZeroColdWaterFragment fragment;

    SetScheduleModeTask(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The device id is looked up at run time.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterScheduleMode.getProtocol(false));
    }
}
