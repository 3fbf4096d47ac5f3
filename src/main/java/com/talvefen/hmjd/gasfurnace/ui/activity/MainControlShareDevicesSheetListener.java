/*
 * Sheet item handler that starts MyShareDevicesActivity_ with no extras, so the same list opens
 * whichever device the menu was built for. The clicked index is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Share management" menu item: opens the list of my shares.
 */
class MainControlShareDevicesSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    final MainControlActivity activity;
    final String deviceId;

    MainControlShareDevicesSheetListener(MainControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onClick(int which) {
        MyShareDevicesActivity_.intentBuilder(activity).start();
    }
}
