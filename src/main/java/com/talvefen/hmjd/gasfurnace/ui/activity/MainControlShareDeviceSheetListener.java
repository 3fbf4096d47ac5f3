/*
 * Sheet item handler that builds a fresh ShareAccountListener for the captured device id and shows
 * its dialog. Building a new one per click gives each dialog its own input field.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Share device" menu item: asks for the account to share the device with.
 */
class MainControlShareDeviceSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String deviceId;

    MainControlShareDeviceSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        new ShareAccountListener(activity, deviceId).show();
    }
}
