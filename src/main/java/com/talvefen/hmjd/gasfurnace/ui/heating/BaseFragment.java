/*
 * Shared base of the device tabs. onAttach keeps the context, onCreate builds a DeviceAgent and
 * hooks the SDK frame listener, and onDestroy unhooks it. Frames go to the subclass's
 * onHardwareCmd, and every send helper ends in sendToDevice, which passes the frame through the
 * agent's controlSensor. Subclasses supply requestStatus, which also runs when push reconnects.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.toast.AppToast;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.core.service.manager.SdkManager;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.hardware.HardwareCmdListener;
import com.talvefen.sdk.volley.ResponseListener;

/**
 * Base of the control screen's tabs. It holds the controlled device, sends frames to it and
 * receives its frames from the SDK itself, because MainControlActivity does not forward them.
 */
public abstract class BaseFragment extends Fragment implements ResponseListener {

    public SocketDevice device;
    protected Context context;
    protected DeviceAgent deviceAgent;

    /**
     * Push reconnection is not taken from here: MainControlActivity forwards it to the shown tab.
     */
    private final HardwareCmdListener frameListener = new HardwareCmdListener() {
        @Override
        public void onHardwareCmd(HardwareCmd cmd) {
            BaseFragment.this.onHardwareCmd(cmd);
        }

        @Override
        public void onPushConnected() {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so the context is ready when onCreate builds the agent.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceAgent = new DeviceAgent(context);
        // Paired with the removal in onDestroy; while registered, every frame is handed to this
        // tab whether or not its view exists.
        SdkManager.getInstance(context).addHardwareCmdListener(frameListener);
    }

    @Override
    public void onDestroy() {
        SdkManager.getInstance(context).removeHardwareCmdListener(frameListener);
        super.onDestroy();
    }

    protected void afterInject() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public abstract void onHardwareCmd(HardwareCmd cmd);

    public abstract void requestStatus();

    public void onPushConnected() {
        // By default a reconnection leads to a new status request.
        requestStatus();
    }

    /**
     * Called when a frame of this tab's device arrives.
     */
    protected void onDeviceResponse() {
    }

    protected void dismissLoading() {
        // Only forwards to onDeviceResponse; nothing is dismissed here unless a subclass overrides
        // it.
        onDeviceResponse();
    }

    protected void sendCommand(String frame) {
        // device must be set before the first send, or this fails on the null reference.
        sendToDevice(device.getId(), frame);
    }

    protected void sendToDevice(String deviceId, String frame) {
        // All four send helpers end here, so the fixed controlSensor arguments apply to every
        // frame.
        deviceAgent.controlSensor(deviceId, 1, "1", frame);
    }

    protected void sendDeviceCommand(String deviceId, String frame) {
        sendToDevice(deviceId, frame);
    }

    protected void controlDevice(String deviceId, String frame) {
        sendToDevice(deviceId, frame);
    }

    protected void showToast(int resId) {
        AppToast.showToast(context, resId);
    }

    /**
     * Looks up a view of this tab by its id name; null when the layout has no such id.
     */
    protected View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        // getView is null before onCreateView and after onDestroyView, so call this only while the
        // view exists.
        return getView().findViewById(id);
    }
}
