/*
 * Runs when the edit item of a device's action sheet is chosen; the item index is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Edit device" item: opens the edit screen of the selected device.
 */
class DeviceEditListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;

    DeviceEditListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        // selectedDeviceId is read at click time, so the screen opens for the device selected last
        // before the tap.
        DeviceEditActivity_.intentBuilder(activity).withDeviceId(activity.selectedDeviceId).start();
    }
}
