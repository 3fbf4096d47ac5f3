/*
 * Runnable that sends isZeroColdWaterFunctionMode with value false to the fragment's device via
 * controlDevice.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetFunctionModeTask implements Runnable {

    final ZeroColdWaterFragment fragment;

    SetFunctionModeTask(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The device id is looked up at run time.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(false));
    }
}
