/*
 * Sheet item handler that starts the device edit screen through DeviceEditActivity_'s intent
 * builder. It passes the device id captured when the menu was built and ignores the clicked index.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Edit device" menu item: opens the device edit screen.
 */
class MainControlDeviceEditSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String deviceId;

    MainControlDeviceEditSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        DeviceEditActivity_.intentBuilder(activity).withDeviceId(deviceId).start();
    }
}
