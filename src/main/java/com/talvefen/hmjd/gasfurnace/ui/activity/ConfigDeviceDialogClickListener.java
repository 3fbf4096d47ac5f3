/*
 * Dialog button listener that calls the activity's cancelConfig, ignoring both the dialog passed
 * in and which button was pressed.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceDialogClickListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceDialogClickListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.cancelConfig();
    }
}
