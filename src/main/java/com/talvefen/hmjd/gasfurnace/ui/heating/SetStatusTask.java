/*
 * Runnable that sends any given status with a boolean value to the fragment's device; status and
 * value are fixed at construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetStatusTask implements Runnable {

    final ZeroColdWaterFragment fragment;
    final boolean enable;
    final HMJDProtocol.Status status;

    SetStatusTask(ZeroColdWaterFragment fragment, HMJDProtocol.Status status, boolean enable) {
        this.fragment = fragment;
        this.status = status;
        this.enable = enable;
    }

    @Override
    public void run() {
        // Only the device id is read at run time, from the fragment.
        fragment.controlDevice(fragment.device.getId(), status.getProtocol(enable));
    }
}
