/*
 * Action-sheet handler that sends a lock or unlock request for the selected device through the
 * activity's agent.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Lock"/"Unlock" item: asks for the opposite of the selected device's lock state; the 4005 reply reloads the list.
 */
class LockToggleListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;

    LockToggleListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // Only the string "1" counts as locked and sends 0; any other state, null included, sends
        // 1.
        activity.agent.lockDevice(activity.selectedDeviceId, "1".equals(activity.selectedLockState) ? 0 : 1);
    }
}
