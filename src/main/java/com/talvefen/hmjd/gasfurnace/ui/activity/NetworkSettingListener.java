/*
 * Sheet item handler that starts ConfigDeviceActivity_ from any BaseActivity with no extras, so no
 * device id is passed along. The clicked index is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Network setting" menu item: opens the device Wi-Fi setup screen.
 */
class NetworkSettingListener implements ActionSheetDialog.OnSheetItemClickListener {
    final BaseActivity activity;

    NetworkSettingListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        ConfigDeviceActivity_.intent(activity).start();
    }
}
