/*
 * Dialog button handler that parses the EditText as a whole number. It sends that number as the
 * roomSettingTemp command through the activity's deviceAgent.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.sdk.util.Logger;

/**
 * OK on the room temperature dialog: sends the typed value as the room set temperature.
 */
class ParameterSettingsTempConfirmListener implements DialogInterface.OnClickListener {

    final ParameterSettingsActivity activity;
    final EditText editText;

    ParameterSettingsTempConfirmListener(ParameterSettingsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // parseInt accepts only digits with an optional sign: "25" sends 25. An empty field, "
            // 25" or "25.5" throws, is only logged, and nothing is sent. No range check is made
            // here.
            int temp = Integer.parseInt(editText.getText().toString());
            activity.deviceAgent.controlSensor(activity.deviceId, 1, "1", HMJDProtocol.Status.roomSettingTemp.getProtocol(temp));
        } catch (NumberFormatException e) {
            Logger.e(e);
        }
    }
}
