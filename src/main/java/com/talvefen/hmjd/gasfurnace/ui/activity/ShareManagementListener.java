/*
 * Sheet item handler that starts MyShareDevicesActivity_ with no extras, so no device selection is
 * passed. The clicked index is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Share management" item: opens the list of my shares.
 */
class ShareManagementListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;

    ShareManagementListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        MyShareDevicesActivity_.intentBuilder(activity).start();
    }
}
