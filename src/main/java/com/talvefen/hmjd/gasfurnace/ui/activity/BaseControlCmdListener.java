/*
 * BaseControlActivity registers this with SdkManager. It passes each hardware frame to
 * onHardwareCmd and each push connection to onPushConnected on the one activity it was built with.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.hardware.HardwareCmdListener;

/**
 * Hands the SDK's device frames and push-connect events to the control screen.
 */
class BaseControlCmdListener implements HardwareCmdListener {
    final BaseControlActivity activity;

    BaseControlCmdListener(BaseControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        activity.onHardwareCmd(cmd);
    }

    @Override
    public void onPushConnected() {
        activity.onPushConnected();
    }
}
