/*
 * Turns integer messages, such as 102 and 103 posted by the timer tasks, into activity UI calls on
 * the handler's thread: 101 and 105 start and finish configuration, 104 shows a status string, and
 * 102 and 103 end with dismissDialog. Codes outside 101 to 105 fall through the switch and are
 * ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvefen.hmjd.gasfurnace.R;

class ConfigDeviceHandler extends Handler {
    final ConfigDeviceActivity activity;

    ConfigDeviceHandler(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 103:
                // A timeout counts as success only when a MAC is known and configSuccess is true,
                // and then the dialog closes without a toast.
                if (activity.deviceMac == null || !activity.configSuccess) {
                    activity.showToast(R.string.device_config_fail);
                }
                activity.dismissDialog();
                break;

            case 105:
                activity.onConfigFinished();
                break;

            case 101:
                activity.onConfigStarted();
                break;

            case 102:
                activity.showToast(R.string.device_add_fail);
                activity.dismissDialog();
                break;

            case 104:
                // obj must be a String or null, otherwise the cast throws ClassCastException.
                activity.updateStatus((String) message.obj);
                break;
        }
    }
}
