/*
 * Dialog button handler that reads the phone's current time and sends it as a calibrationTime
 * command. The command goes through the activity's deviceAgent for the activity's deviceId.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;

import java.util.Calendar;

/**
 * Confirm on the calibration dialog: sets the device clock to the phone's hour, minute and
 * weekday (1 Monday .. 7 Sunday).
 */
class ParameterSettingsCalibrateTimeListener implements DialogInterface.OnClickListener {

    final ParameterSettingsActivity activity;

    ParameterSettingsCalibrateTimeListener(ParameterSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        // All fields come from one Calendar snapshot. The weekday shift turns Sunday 1 into 7 and
        // Monday 2 into 1, and Saturday 7 gives (7+5)%7+1 = 6.
        HMJDProtocol.HMJDTime time = new HMJDProtocol.HMJDTime();
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.minute = calendar.get(Calendar.MINUTE);
        // Calendar counts Sunday as 1 and Saturday as 7.
        time.weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Uses the same 1 and "1" arguments as the PID query and room temperature commands on this
        // screen.
        activity.deviceAgent.controlSensor(activity.deviceId, 1, "1", HMJDProtocol.Status.calibrationTime.getProtocol(time));
    }
}
