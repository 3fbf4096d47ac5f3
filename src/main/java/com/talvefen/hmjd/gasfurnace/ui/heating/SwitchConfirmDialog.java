/*
 * Keeps the hot-water tab in step with the heater. requestStatus asks for every status value, and
 * onHardwareCmd turns full-status frames into protocol, passes it to MainControlActivity and
 * redraws through refreshStatus. Every user action passes the same gates in order: the lock check
 * first, then device readiness and power in canControl, and only then sendCommand. onTouch applies
 * those gates before a slider or switch can move. protocol stays null until the first full-status
 * frame arrives, so each handler checks it before use.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.ui.activity.BaseControlActivity;
import com.talvefen.hmjd.gasfurnace.ui.activity.MainControlActivity;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterAbsProgress;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterLineProgressView;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Hot-water (summer) tab of the control screen, a fragment despite its name. It shows the bath
 * water temperature and its setpoint, and sends power, setpoint and the comfortable and smart
 * modes.
 */
@EFragment(R.layout.fragment_hot_water)
public class SwitchConfirmDialog extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        MasterAbsProgress.OnProgressChangeListener {

    /**
     * Null until the first full-status frame; each later frame replaces the whole object rather
     * than updating it.
     */
    public HMJDProtocol protocol;

    @ViewById(R.id.btn_power)
    Button powerButton;
    @ViewById(R.id.iv_flowSwitch)
    ImageView flowSwitchIcon;
    @ViewById(R.id.iv_warmthType)
    ImageView warmthTypeIcon;
    @ViewById(R.id.iv_flameGear)
    ImageView flameGearIcon;
    @ViewById(R.id.tv_bathWaterTemp)
    TextView bathWaterTempText;
    @ViewById(R.id.tv_bathTemp)
    TextView bathTempText;
    @ViewById(R.id.tv_power_off)
    TextView powerOffLabel;
    @ViewById(R.id.lp_bathTemp)
    MasterLineProgressView bathTempProgress;
    @ViewById(R.id.sv_comfortable_mode)
    SwitchView comfortableModeSwitch;
    @ViewById(R.id.sv_smart_mode)
    SwitchView smartModeSwitch;
    @ViewById
    TextView comfortableModeLabel;
    @ViewById
    TextView smartModeLabel;

    /**
     * Holds the labels' normal colour, so refreshStatus can restore a mode label after greying it.
     */
    private int defaultTextColor;

    @Override
    protected void initViews() {
        // Must be read before refreshStatus below runs; if a label had already been greyed, grey
        // would be kept as the default.
        defaultTextColor = comfortableModeLabel.getCurrentTextColor();
        bathTempProgress.setOnTouchListener(this);
        bathTempProgress.setOnProgressChangeListener(this);
        comfortableModeSwitch.setOnClickListener(this);
        smartModeSwitch.setOnClickListener(this);
        comfortableModeSwitch.setOnTouchListener(this);
        smartModeSwitch.setOnTouchListener(this);
        // The views may be built after status has already arrived, so they are drawn at once from
        // the kept protocol.
        if (protocol != null) {
            refreshStatus();
        }
    }

    @Override
    public void requestStatus() {
        sendCommand(HMJDProtocol.getAllStatus());
    }

    private boolean isLocked() {
        // Locked only when both values are the string "1"; equals is called on the literal, so a
        // null value gives false instead of throwing.
        return "1".equals(device.getMstype()) && "1".equals(device.datas.lock_state);
    }

    /**
     * True when a command may be sent; otherwise the reason has been shown.
     */
    private boolean canControl() {
        // Without status nothing can be checked, so the method returns false without a toast;
        // checkDeviceReady runs only when protocol exists.
        if (protocol == null || !((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
            return false;
        }
        // The power-on tip is shown only in the off case, which is also the case that returns
        // false.
        if (!protocol.isOn) {
            showToast(R.string.tip_power_on);
        }
        return protocol.isOn;
    }

    @Click({R.id.bt_reduce, R.id.bt_add, R.id.btn_power})
    void onControlClick(View v) {
        if (isLocked()) {
            showLockedDialog();
        } else if (v.getId() == R.id.btn_power) {
            // With no status yet the button can only power on.
            if (protocol == null) {
                sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
            } else if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                sendCommand(HMJDProtocol.Status.isOn.getProtocol(!protocol.isOn));
            }
        } else if (canControl()) {
            // Steps from the last reported setpoint, not from the slider: with bathTemp 45, bt_add
            // sends 46 and bt_reduce sends 44.
            int step = v.getId() == R.id.bt_add ? 1 : -1;
            sendCommand(HMJDProtocol.Status.bathTemp.getProtocol(protocol.bathTemp + step));
        }
    }

    @Override
    public void onWarmthChanged(float temp) {
        if (isLocked()) {
            showLockedDialog();
        } else if (canControl()) {
            // Math.round on the float slider value gives the nearest whole degree, so 42.5 sends
            // 43 and 42.4 sends 42.
            sendCommand(HMJDProtocol.Status.bathTemp.getProtocol(Math.round(temp)));
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds because initViews sets this listener only on the two SwitchView mode
        // switches.
        SwitchView switchView = (SwitchView) v;
        if (isLocked()) {
            showLockedSwitchTip(switchView);
        } else if (canControl()) {
            HMJDProtocol.Status status = v.getId() == R.id.sv_comfortable_mode
                    ? HMJDProtocol.Status.isComfortableMode : HMJDProtocol.Status.isSmartMode;
            // Sends whatever isChecked() reports when the click runs; the switch picks the mode
            // through its view id.
            sendCommand(status.getProtocol(switchView.isChecked()));
        }
    }

    /**
     * Consumes slider and switch touches while the device is not ready or is off.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the slider or switch does not move and onClick
        // never fires. With no status yet, touches pass through, and the click handlers then stop
        // at canControl.
        return protocol != null && !canControl();
    }

    private void refreshStatus() {
        // "00" marks the shower icon active and greys the heating icon; any other value, null
        // included, does the reverse.
        boolean shower = "00".equals(protocol.flowSwitch);
        flowSwitchIcon.setImageResource(shower ? R.drawable.device_shower_status : R.drawable.device_shower_status_disable);
        warmthTypeIcon.setImageResource(shower ? R.drawable.device_heating_status_disable : R.drawable.device_heating_status);

        bathTempProgress.setProgress(protocol.bathTemp);
        bathTempText.setText(protocol.bathTemp + getString(R.string.temp_unit));

        comfortableModeSwitch.setChecked(protocol.isComfortableMode);
        smartModeSwitch.setChecked(protocol.isSmartMode);
        // A mode the device lacks stops taking clicks, and its label turns grey at the same time.
        comfortableModeSwitch.setClickable(protocol.hasComfortableMode());
        smartModeSwitch.setClickable(protocol.hasSmartMode());
        int grey = getResources().getColor(R.color.text_grey_hint_unenable);
        comfortableModeLabel.setTextColor(protocol.hasComfortableMode() ? defaultTextColor : grey);
        smartModeLabel.setTextColor(protocol.hasSmartMode() ? defaultTextColor : grey);

        int[] iconRes = {R.drawable.icon_jieduan_0, R.drawable.icon_jieduan_1, R.drawable.icon_jieduan_2, R.drawable.icon_jieduan_3, R.drawable.icon_jieduan_4, R.drawable.icon_jieduan_5, R.drawable.icon_jieduan_6};
        // A flame that is off overrides the gear. Otherwise the gear indexes iconRes, so gear 3
        // shows icon_jieduan_3; a gear outside 0 to 6 leaves the previous icon in place.
        if (!protocol.isFlame) {
            flameGearIcon.setImageResource(R.drawable.icon_huooff);
        } else if (protocol.flameGear >= 0 && protocol.flameGear < iconRes.length) {
            flameGearIcon.setImageResource(iconRes[protocol.flameGear]);
        }

        powerButton.setText(protocol.isOn ? R.string.power_off : R.string.power_on);
        powerButton.setSelected(protocol.isOn);
        // The outlet temperature shows only while the device is on; when it is off, the power-off
        // label takes its place.
        bathWaterTempText.setText("" + protocol.bathWaterTemp);
        bathWaterTempText.setVisibility(protocol.isOn ? View.VISIBLE : View.GONE);
        powerOffLabel.setVisibility(protocol.isOn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        try {
            // Commands for other devices are ignored.
            if (device.getId().equals(cmd.deviceId)) {
                // Any reply from this device counts here, even one that is not a status frame.
                onDeviceResponse();
                // Characters 6 and 7 are the frame type; 03 is the full status.
                if (cmd.optionCode == 0 && Integer.parseInt(cmd.data.substring(6, 8)) == 3) {
                    protocol = HMJDProtocol.parse(cmd.data);
                    ((MainControlActivity) getActivity()).setProtocol(protocol);
                    refreshStatus();
                }
            }
        } catch (Exception e) {
            // Parse and cast failures are only logged; the screen keeps its last state.
            Logger.error(e);
        }
    }

    private void showLockedSwitchTip(SwitchView v) {
        // Hands the touched switch to SwitchDialogClickListener; showLockedDialog shows the same
        // title and message with no listener.
        DialogUtil.createAlertDialog(context, "\u8bbe\u5907\u5df2\u9501\u5b9a",
                "\u8bbe\u5907\u5df2\u88ab\u4e3b\u4eba\u9501\u5b9a\uff0c\u60a8\u65e0\u6cd5\u63a7\u5236\u8be5\u8bbe\u5907",
                new SwitchDialogClickListener(this, v)).show();
    }

    private void showLockedDialog() {
        DialogUtil.createAlertDialog(context, "\u8bbe\u5907\u5df2\u9501\u5b9a",
                "\u8bbe\u5907\u5df2\u88ab\u4e3b\u4eba\u9501\u5b9a\uff0c\u60a8\u65e0\u6cd5\u63a7\u5236\u8be5\u8bbe\u5907",
                null).show();
    }
}
