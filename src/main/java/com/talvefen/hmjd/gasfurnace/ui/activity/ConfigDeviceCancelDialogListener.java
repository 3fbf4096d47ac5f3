/*
 * Dialog button listener that dismisses the activity's current dialog through dismissDialog,
 * whichever button index it receives.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;

class ConfigDeviceCancelDialogListener implements DialogInterface.OnClickListener {
    final ConfigDeviceActivity activity;

    ConfigDeviceCancelDialogListener(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog();
    }
}
