/*
 * Sheet item handler that starts ParameterSettingsActivity_ for the activity's selectedDeviceId.
 * The id is read at click time rather than at construction, so it follows the latest selection.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;

/**
 * "Parameter settings" item: opens the selected device's parameter screen.
 */
class ParameterSettingListener implements ActionSheetDialog.OnSheetItemClickListener {
    final DeviceManagementActivity activity;

    ParameterSettingListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        ParameterSettingsActivity_.intent(activity).deviceId(activity.selectedDeviceId).start();
    }
}
