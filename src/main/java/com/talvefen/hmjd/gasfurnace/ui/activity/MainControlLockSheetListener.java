/*
 * Sheet item handler that sends a lock request for the captured device through the activity's
 * agent. The request depends on the lock state captured when the sheet was built.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Lock"/"Unlock" menu item: asks for the opposite of the current lock state.
 */
class MainControlLockSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String lockState;
    final String deviceId;

    MainControlLockSheetListener(MainControlActivity activity, String lockState, String deviceId) {
        this.activity = activity;
        this.lockState = lockState;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        // State "1" sends 0. Any other value, null included, sends 1, since "1".equals(null) is
        // false.
        activity.agent.lockDevice(deviceId, "1".equals(lockState) ? 0 : 1);
    }
}
