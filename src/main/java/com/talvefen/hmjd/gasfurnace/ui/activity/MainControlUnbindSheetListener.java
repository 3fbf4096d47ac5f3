/*
 * Sheet item handler that asks the activity's deviceAgent to unbind the device id captured at
 * construction.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Unbind" menu item: removes the device from the account; the 2204 reply goes home.
 */
class MainControlUnbindSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String lockState;
    final String deviceId;

    MainControlUnbindSheetListener(MainControlActivity activity, String lockState, String deviceId) {
        this.activity = activity;
        this.lockState = lockState;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        // The request goes out at once, with no confirmation step in this handler, and the clicked
        // index is ignored.
        activity.deviceAgent.unbindDevice(deviceId);
    }
}
