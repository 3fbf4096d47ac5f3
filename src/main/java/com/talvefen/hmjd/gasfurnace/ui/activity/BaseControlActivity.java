/*
 * Base for screens tied to one SocketDevice. onCreate creates a DeviceAgent, registers this screen
 * for its API replies, and adds an SDK listener for device frames and push-connect events.
 * onDestroy removes these in reverse order. The fetch callbacks, onHardwareCmd and onPushConnected
 * are empty hooks for subclasses, and sendCommand needs mSocketDevice to be set.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.os.Bundle;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.core.service.manager.SdkManager;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.volley.ResponseListener;

/**
 * A screen bound to one device: sends frames to it through deviceAgent and receives its frames
 * and push events from the SDK while the screen exists.
 */
public abstract class BaseControlActivity extends BaseActivity implements ResponseListener {

    /**
     * sendCommand reads this field for the device id, so it must be set before any command is
     * sent.
     */
    SocketDevice mSocketDevice;

    protected DeviceAgent deviceAgent;

    /**
     * Held as one instance so that onDestroy removes exactly the listener that onCreate added.
     */
    private final BaseControlCmdListener cmdListener = new BaseControlCmdListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceAgent = new DeviceAgent(this);
        deviceAgent.registerAPIListener(this);
        SdkManager.getInstance(this).addHardwareCmdListener(cmdListener);
    }

    @Override
    protected void onDestroy() {
        // Unhooks before super.onDestroy, so no frames or replies are routed to a screen that is
        // being torn down.
        SdkManager.getInstance(this).removeHardwareCmdListener(cmdListener);
        deviceAgent.unRegisterAPIListener(this);
        super.onDestroy();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
    }

    public void onHardwareCmd(HardwareCmd cmd) {
    }

    protected void onPushConnected() {
    }

    /**
     * A device reply closes the loading dialog, and hideLoading goes through here so that a
     * subclass can change both in one place.
     */
    protected void onDeviceResponded() {
        dismissLoadingDialog();
    }

    protected void hideLoading() {
        onDeviceResponded();
    }

    void sendCommand(String frame) {
        // Addresses the frame to the bound device by its id; 1 and "1" are passed to controlSensor
        // unchanged.
        deviceAgent.controlSensor(mSocketDevice.getId(), 1, "1", frame);
    }

    /**
     * The device can take a command once a status frame has arrived and that frame reports no
     * fault (errorCode "00").
     */
    public boolean checkDeviceState(HMJDProtocol protocol, boolean showTip) {
        // A null protocol means no status has arrived yet. A null errorCode or "00" passes; "03",
        // for example, fails, and the tip names that code.
        String tip = null;
        if (protocol == null) {
            tip = getString(R.string.get_device_status_fail);
        } else if (protocol.errorCode != null && !"00".equals(protocol.errorCode)) {
            tip = getString(R.string.tip_device_fault, protocol.errorCode);
        }
        if (tip != null && showTip) {
            showToast(tip);
        }
        return tip == null;
    }

    /**
     * checkDevice, checkDeviceReady and checkControllable all return exactly what checkDeviceState
     * returns.
     */
    public boolean checkDevice(HMJDProtocol protocol, boolean showTip) {
        return checkDeviceState(protocol, showTip);
    }

    public boolean checkDeviceReady(HMJDProtocol protocol, boolean showTip) {
        return checkDeviceState(protocol, showTip);
    }

    public boolean checkControllable(HMJDProtocol protocol, boolean showTip) {
        return checkDeviceState(protocol, showTip);
    }
}
