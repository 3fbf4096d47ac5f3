/*
 * Drives pairing through DeviceManager. onStartConfigClick checks the network name and hands off
 * to the handler, and onConfigStarted opens a progress dialog, starts a one-second countdown timer
 * and starts the config. When onConfigured reports a device, the countdown gives way to a second
 * timer that runs the bind task, and OnFetchDataSuccess records the new id. The timer field works
 * as the running flag: dismissDialog nulls it, and any late callback that finds it null is
 * ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.adapter.StringSpinnerAdapter;
import com.talvefen.sdk.core.service.manager.DeviceManager;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.ResponseListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.Timer;

/**
 * Wi-Fi set-up: sends the network name and password to a furnace in pairing mode, then binds the
 * furnace that answers to the account. Both steps share one 120-second budget.
 */
@EActivity(R.layout.activity_config_device)
public class ConfigDeviceActivity extends BaseActivity implements ResponseListener, DeviceManager.ConfigListener {

    @Extra
    String productId;

    @ViewById(R.id.sp_ssid)
    Spinner ssidSpinner;
    @ViewById(R.id.et_ssid)
    EditText ssidEdit;
    @ViewById(R.id.et_password)
    EditText passwordEdit;

    /**
     * Built with this activity; the handler and the timer tasks also read the package-visible
     * fields below.
     */
    final Handler handler = new ConfigDeviceHandler(this);
    DeviceManager deviceManager;
    ProgressBar progressView;
    int elapsedSeconds;
    boolean configSuccess;
    String deviceMac;
    String deviceKey;
    String deviceId;

    /**
     * Index-aligned with the spinner's entries, so a spinner position picks the same network here;
     * starts empty.
     */
    private String[] ssids = new String[0];
    private Timer timer;
    private AlertDialog dialog;

    @Override
    protected void initData() {
        setHeaderTitle(R.string.network_setting);
        deviceManager = DeviceManager.getInstance(this);
        deviceManager.registerAPIListener(this);
        loadNetworks();
    }

    private void loadNetworks() {
        // A null scan list gives an empty array and an empty spinner; duplicate network names are
        // kept as separate entries.
        List<ScanResult> results = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getScanResults();
        ssids = new String[results == null ? 0 : results.size()];
        for (int i = 0; i < ssids.length; i++) {
            ssids[i] = results.get(i).SSID;
        }
        ssidSpinner.setAdapter(new StringSpinnerAdapter(this, ssids));
    }

    void onChoiceChanged(boolean selected, int position) {
        if (selected) {
            // Only a real selection fills the text field; otherwise the typed name stays as it is.
            ssidEdit.setText(ssids[position]);
        }
    }

    /** Start: an empty network name is refused with the way to the phone's Wi-Fi settings. */
    void onStartConfigClick() {
        // The name is trimmed first, so a name made only of spaces is refused too.
        if (TextUtils.isEmpty(ssidEdit.getText().toString().trim())) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.wifi_ssid_empty)
                    .setPositiveButton(R.string.wifi_setting, new ConfigDeviceWirelessSettingsDialogListener(this))
                    .setNegativeButton(R.string.cancel, new ConfigDeviceCancelDialogListener(this))
                    .show();
            return;
        }
        handler.sendEmptyMessage(101);
    }

    /** Rescans the networks for the list. */
    void onScanWifiClick() {
        loadNetworks();
    }

    /** The eye icon shows or hides the password. */
    void onSeePasswordClick(View view) {
        // Toggles first and then reads the new state: selected means the password is shown as
        // plain text.
        view.setSelected(!view.isSelected());
        passwordEdit.setTransformationMethod(view.isSelected()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    void onConfigStarted() {
        elapsedSeconds = 0;
        configSuccess = false;
        deviceMac = null;
        // A new bar is made for each attempt; its maximum of 120 gives one step per second.
        progressView = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(120);
        // Not cancelable by back or an outside touch, so only the Cancel button ends the dialog
        // early.
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.device_configuring)
                .setView(progressView)
                .setNegativeButton(R.string.cancel, new ConfigDeviceDialogClickListener(this))
                .setCancelable(false)
                .show();
        timer = new Timer(true);
        // Daemon timer whose first tick comes after one second, then one every second.
        timer.schedule(new ConfigDeviceCountdownTask(this), 1000, 1000);
        // The network name is trimmed, but the password is sent exactly as typed, spaces included.
        deviceManager.startConfig(ssidEdit.getText().toString().trim(), passwordEdit.getText().toString(), this);
    }

    @Override
    public void onConfigured(String mac, String key) {
        // Null means the attempt was already cancelled or finished, so a late report is dropped.
        if (timer == null) {
            return;
        }
        deviceMac = mac;
        deviceKey = key;
        configSuccess = true;
        timer.cancel();
        handler.obtainMessage(104, getString(R.string.device_binding)).sendToTarget();
        // A cancelled Timer cannot schedule again, so the bind task gets a new timer that starts
        // at once and repeats every second.
        timer = new Timer(true);
        timer.schedule(new ConfigDeviceAddDeviceTask(this), 0, 1000);
    }

    void updateStatus(String status) {
        // The dialog may already be gone when a queued status message arrives.
        if (dialog != null) {
            dialog.setMessage(status);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        if (requestCode == DeviceManager.CODE_ADD) {
            // Only the add request counts; the new device id comes from the reply's id field.
            deviceId = JsonUtil.getString(result, "id");
            handler.sendEmptyMessage(105);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // a failed bind is retried by the next tick of ConfigDeviceAddDeviceTask
    }

    void onConfigFinished() {
        // Stops a second finish: dismissDialog nulls the timer, so a repeat call ends here.
        if (timer == null) {
            return;
        }
        dismissDialog();
        showToast(R.string.device_add_success);
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }

    void cancelConfig() {
        deviceManager.stopConfig();
        dismissDialog();
    }

    /**
     * Each field is nulled after use, so calling this again does nothing.
     */
    void dismissDialog() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Any running attempt is stopped before the listener is unregistered.
        cancelConfig();
        deviceManager.unRegisterAPIListener(this);
        super.onDestroy();
    }
}
