/*
 * Runnable that sends isZeroColdWaterFunctionMode with value false to the fragment's device
 * through controlDevice whenever it runs.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

class SetFunctionModeRetryTask implements Runnable {

    final ZeroColdWaterFragment fragment;

    SetFunctionModeRetryTask(ZeroColdWaterFragment zeroColdWaterFragment) {
        this.fragment = zeroColdWaterFragment;
    }

    @Override
    public void run() {
        // fragment.device must be set by the time the task runs.
        fragment.controlDevice(fragment.device.getId(), HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(false));
    }
}
