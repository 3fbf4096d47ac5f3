/*
 * Sheet item handler that looks up the device at the stored list position when clicked, not when
 * built. It then opens the ShareAccountListener dialog for that device's id.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Share device" item: asks for the account to share the row's device with.
 */
class ShareDeviceListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;
    final int position;

    ShareDeviceListener(DeviceManagementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        new ShareAccountListener(activity, activity.devices.get(position).getId()).show();
    }
}
