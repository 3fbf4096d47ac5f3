/*
 * Dialog button listener that dismisses the activity's dialog and then opens the system wireless
 * settings screen through the android.settings.WIRELESS_SETTINGS intent action, whichever button
 * was pressed.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ConfigDeviceWirelessSettingsDialogListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceWirelessSettingsDialogListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        activity.dismissDialog();
        activity.startActivity(intent);
    }
}
