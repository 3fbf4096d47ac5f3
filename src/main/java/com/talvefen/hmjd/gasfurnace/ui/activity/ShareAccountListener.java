/*
 * The constructor builds the account field, and show() puts it in an OK/Cancel dialog with this
 * object as the OK handler. onClick then hands the typed account to deviceAgent.shareDevice for
 * the stored device id.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.R;

/**
 * "Share device": asks for the account to share with, then shares the device with it.
 */
class ShareAccountListener implements DialogInterface.OnClickListener {
    final BaseControlActivity activity;
    final String deviceId;
    final EditText accountEdit;

    ShareAccountListener(BaseControlActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
        accountEdit = new EditText(activity);
        accountEdit.setHint(R.string.share_account_hint);
    }

    /**
     * Call this once per instance, because the EditText becomes the dialog's view and a view can
     * have only one parent. Cancel has no handler, so it only closes the dialog.
     */
    void show() {
        new AlertDialog.Builder(activity).setTitle(R.string.share_device).setView(accountEdit)
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The text is trimmed, so " abc " becomes "abc", and blank input goes out as an empty
        // string.
        activity.deviceAgent.shareDevice(deviceId, accountEdit.getText().toString().trim());
    }
}
