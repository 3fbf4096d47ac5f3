/*
 * Sheet item handler that starts ParameterSettingsActivity_ with the captured device id as its
 * deviceId extra, which that screen reads back in injectExtras_. The clicked index is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Parameter settings" menu item: opens the device's parameter screen.
 */
class MainControlParamSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String deviceId;

    MainControlParamSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        ParameterSettingsActivity_.intent(activity).deviceId(deviceId).start();
    }
}
