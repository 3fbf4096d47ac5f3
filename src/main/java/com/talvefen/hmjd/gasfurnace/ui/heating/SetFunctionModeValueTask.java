/*
 * Runnable that sends isZeroColdWaterFunctionMode to the fragment's device with a value fixed at
 * construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetFunctionModeValueTask implements Runnable {

    final ZeroColdWaterFragment fragment;
    final boolean enable;

    SetFunctionModeValueTask(ZeroColdWaterFragment fragment, boolean enable) {
        this.fragment = fragment;
        this.enable = enable;
    }

    @Override
    public void run() {
        // For example, a task built with enable true sends getProtocol(true); the device id is
        // read when run.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(enable));
    }
}
