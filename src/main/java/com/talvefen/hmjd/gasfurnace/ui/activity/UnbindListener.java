/*
 * Action-sheet callback for DeviceManagementActivity: the tapped item's position is ignored and
 * the unbind goes through the activity's device agent.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Unbind" item: removes the selected device from the account; the 2204 reply reloads the list.
 */
class UnbindListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;

    UnbindListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // selectedDeviceId is read at tap time, so it must be set before the sheet opens.
        activity.deviceAgent.unbindDevice(activity.selectedDeviceId);
    }
}
