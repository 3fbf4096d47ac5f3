/*
 * Timer tick that increments the activity's elapsedSeconds and shows it as progress; once the
 * count passes 120 it posts message 103, whose handler reports failure unless configuration
 * succeeded and then closes the dialog.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import java.util.TimerTask;

class ConfigDeviceCountdownTask extends TimerTask {
    final ConfigDeviceActivity activity;

    ConfigDeviceCountdownTask(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.elapsedSeconds++;
        if (activity.elapsedSeconds > 120) {
            activity.handler.sendEmptyMessage(103);
        } else {
            activity.progressView.setProgress(activity.elapsedSeconds);
        }
    }
}
