/*
 * Timer tick that counts seconds on the activity's shared elapsedSeconds field and, up to 120,
 * updates the progress view and asks deviceManager to add a Device built from the activity's MAC,
 * key and product id.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.sdk.api.v2.bean.Device;

import java.util.TimerTask;

class ConfigDeviceAddDeviceTask extends TimerTask {
    final ConfigDeviceActivity activity;

    ConfigDeviceAddDeviceTask(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.elapsedSeconds++;
        // From the 121st tick on, message 102 is sent instead, and the handler shows the
        // add-failure toast and dismisses the dialog.
        if (activity.elapsedSeconds > 120) {
            activity.handler.sendEmptyMessage(102);
        } else {
            activity.progressView.setProgress(activity.elapsedSeconds);
            Device device = new Device(activity.deviceMac, activity.deviceKey);
            device.setProduct_id(activity.productId);
            activity.deviceManager.addDevice(device);
        }
    }
}
