/*
 * Screen for editing six zero-cold-water settings of the current device: four durations in minutes
 * and two temperatures in degrees Celsius. initData requests the full status, and a matching 0x03
 * hardware reply is parsed into an HMJDProtocol whose values fill the instance-state fields and
 * the row texts. Tapping a row opens a picker over that setting's range. Saving compares each
 * row's text with its stored field and posts one delayed task for each changed value, spaced 500
 * ms apart.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.util.PickerUtils;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_zero_cold_water_config)
public class ZeroColdWaterConfigActivity extends BaseControlActivity {
    @ViewById
    RelativeLayout startTempRow;
    @ViewById
    TextView startTempText;

    @ViewById
    RelativeLayout tempKeepDurationRow;
    @ViewById
    TextView tempKeepDurationText;

    @ViewById
    RelativeLayout workingDurationRow;
    @ViewById
    TextView workingDurationText;

    @ViewById
    RelativeLayout nextStartDurationRow;
    @ViewById
    TextView nextStartDurationText;

    @ViewById
    RelativeLayout ashOutTempRow;
    @ViewById
    TextView ashOutTempText;

    @ViewById
    RelativeLayout ashInTempRow;
    @ViewById
    TextView ashInTempText;

    /**
     * Last values reported by the device. They survive recreation and are the baseline that
     * onRightClick compares against.
     */
    @InstanceState
    int tempKeepDuration;//保温持续时间
    @InstanceState
    int quickHeatStartTemp;//快热开启温度
    @InstanceState
    int boostWorkingDuration;//加热持续时间
    @InstanceState
    int nextStartDuration;//下次启动时间
    @InstanceState
    int autoStopHeatOutTemp;//退出加热出温度
    /**
     * Holds the displayed value, which is the protocol value minus 3, not the raw protocol value.
     */
    @InstanceState
    int autoStopHeatInTemp;//退出加热回温度

    /**
     * These suffixes are appended in refreshTexts and stripped again before parsing, so the
     * display format and the parsing must use the same strings.
     */
    private final String unitMinute = " min";
    private final String unitCelsius = " ℃";

    private HMJDProtocol protocol;
    /**
     * Starts true so the first OnFetchDataSuccess after creation shows no save toast; every later
     * success does.
     */
    boolean suppressSaveToast = true;

    @Override
    protected void initData() {
        super.initData();
        setHeaderTitle(R.string.zcw_config);

        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);

        // The reply of type 0x03 fills the fields in onHardwareCmd.
        sendCommand(HMJDProtocol.getAllStatus());

        // Fills the rows right away with the current field values, which are zero on a fresh start
        // or the restored instance state, until the reply arrives.
        refreshTexts();
    }

    /**
     * Does nothing for null; otherwise copies the six protocol values and redraws. Example: a
     * protocol in-temp of 5 is stored and shown as 2.
     */
    private void applyProtocol(HMJDProtocol r) {
        if (r != null) {
            tempKeepDuration = r.zeroColdWaterTempKeepDuration;
            quickHeatStartTemp = r.zeroColdWaterQuickHeatStartTemp;
            boostWorkingDuration = r.zeroColdWaterBoostWorkingDuration;
            nextStartDuration = r.zeroColdWaterNextStartDuration;
            autoStopHeatOutTemp = r.zeroColdWaterAutoStopHeatOutTemp;
            // 显示值比协议值低3度
            autoStopHeatInTemp = r.zeroColdWaterAutoStopHeatInTemp - 3;
            refreshTexts();
        }
    }

    private void refreshTexts() {
        tempKeepDurationText.setText(tempKeepDuration + unitMinute);
        startTempText.setText(quickHeatStartTemp + unitCelsius);
        workingDurationText.setText(boostWorkingDuration + unitMinute);
        nextStartDurationText.setText(nextStartDuration + unitMinute);
        ashOutTempText.setText(autoStopHeatOutTemp + unitCelsius);
        ashInTempText.setText(autoStopHeatInTemp + unitCelsius);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // 改动的项逐条下发，每条间隔500毫秒
        Handler handler = new Handler();
        // Each changed item is posted at the current delay, which then grows by 500 ms, so if only
        // the second and fourth items changed they go out at 0 and 500 ms. Unchanged items take no
        // slot.
        long delay = 0;
        // Collects the names of rows whose text is empty, each followed by a separator that is
        // trimmed off before the toast.
        String emptyItem = "";
        if (tempKeepDurationText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_qhm_temp_keep_duration) + "、");
        } else {
            // The unit suffix is removed and the rest is parsed as an int; text in any other form
            // makes parseInt throw.
            int newTempKeepDuration = Integer.parseInt(tempKeepDurationText.getText().toString()
                    .replace(unitMinute, ""));
            if (newTempKeepDuration != tempKeepDuration) {
                handler.postDelayed(new SetTempKeepDurationTask(this, newTempKeepDuration), delay);
                delay += 500;
            }
        }
        if (startTempText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_qhm_start_temp) + "、");
        } else {
            int newQuickHeatStartTemp = Integer.parseInt(startTempText.getText().toString()
                    .replace(unitCelsius, ""));
            if (newQuickHeatStartTemp != quickHeatStartTemp) {
                handler.postDelayed(new SetStartTempTask(this, newQuickHeatStartTemp), delay);
                delay += 500;
            }
        }
        if (workingDurationText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_bm_working_duration) + "、");
        } else {
            int newBoostWorkingDuration = Integer.parseInt(workingDurationText.getText().toString()
                    .replace(unitMinute, ""));
            if (newBoostWorkingDuration != boostWorkingDuration) {
                handler.postDelayed(new SetWorkingDurationTask(this, newBoostWorkingDuration), delay);
                delay += 500;
            }
        }
        if (nextStartDurationText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_zcw_next_start_duration) + "、");
        } else {
            int newNextStartDuration = Integer.parseInt(nextStartDurationText.getText().toString()
                    .replace(unitMinute, ""));
            if (newNextStartDuration != nextStartDuration) {
                handler.postDelayed(new SetNextStartDurationTask(this, newNextStartDuration), delay);
                delay += 500;
            }
        }
        if (ashOutTempText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_ash_out_temp) + "、");
        } else {
            int newAutoStopHeatOutTemp = Integer.parseInt(ashOutTempText.getText().toString()
                    .replace(unitCelsius, ""));
            if (newAutoStopHeatOutTemp != autoStopHeatOutTemp) {
                handler.postDelayed(new SetAshOutTempTask(this, newAutoStopHeatOutTemp), delay);
                delay += 500;
            }
        }
        if (ashInTempText.getText().toString().isEmpty()) {
            emptyItem += (getString(R.string.zcw_config_ash_in_temp) + "、");
        } else {
            // 显示值加3度后写回协议
            int newAutoStopHeatInTemp = Integer.parseInt(ashInTempText.getText().toString()
                    .replace(unitCelsius, "")) + 3;
            // Both sides are in protocol terms: a displayed 2 becomes 5 and is compared with the
            // stored 2 plus 3, so an unchanged row sends nothing. Because this item comes last, it
            // does not advance the delay.
            if (newAutoStopHeatInTemp != autoStopHeatInTemp + 3) {
                handler.postDelayed(new SetAshInTempTask(this, newAutoStopHeatInTemp), delay);
            }
        }
        if (!"".equals(emptyItem)) {
            // Drops the trailing separator and appends the tip text, so two empty rows read as
            // their two names joined by one separator, followed by the tip.
            showToast(emptyItem.substring(0, emptyItem.length() - 1) + getString(R.string.zcw_config_tip));
        }
    }

    @Click({R.id.rl_zcw_next_start_duration,
            R.id.rl_qhm_temp_keep_duration,
            R.id.rl_qhm_start_temp,
            R.id.rl_bm_working_duration,
            R.id.rl_ash_out_temp,
            R.id.rl_ash_in_temp})
    void onRowClick(View v) {
        // currentValue becomes the picker index, the displayed number minus the range minimum,
        // because showPicker lists min through max in order. Example: the in-temp row showing -1 ℃
        // gives -1 - (-3) = 2, and entry 2 of -3..2 is -1 ℃.
        int currentValue = 0;
        int minValue = -1;
        int maxValue = -1;
        // Stays false for an id not in the switch, so no picker opens.
        boolean shouldShow = false;
        PickerUtils.OnItemPickListener<String> pickerListener = null;
        int title = -1;
        String unit = "";
        switch (v.getId()) {
            case R.id.rl_qhm_temp_keep_duration:
                title = R.string.zcw_config_qhm_temp_keep_duration;
                minValue = 0;
                maxValue = 99;
                unit = unitMinute;
                currentValue = Integer.parseInt(tempKeepDurationText.getText().toString()
                        .replace(unitMinute, "")) - minValue;
                pickerListener = new TempKeepDurationPicker(this);
                shouldShow = true;
                break;
            case R.id.rl_qhm_start_temp:
                title = R.string.zcw_config_qhm_start_temp;
                minValue = 3;
                maxValue = 15;
                unit = unitCelsius;
                currentValue = Integer.parseInt(startTempText.getText().toString()
                        .replace(unitCelsius, "")) - minValue;
                pickerListener = new StartTempPicker(this);
                shouldShow = true;
                break;
            case R.id.rl_bm_working_duration:
                title = R.string.zcw_config_bm_working_duration;
                minValue = 5;
                maxValue = 30;
                unit = unitMinute;
                currentValue = Integer.parseInt(workingDurationText.getText().toString()
                        .replace(unitMinute, "")) - minValue;
                pickerListener = new WorkingDurationPicker(this);
                shouldShow = true;
                break;
            case R.id.rl_zcw_next_start_duration:
                title = R.string.zcw_config_zcw_next_start_duration;
                minValue = 0;
                maxValue = 30;
                unit = unitMinute;
                currentValue = Integer.parseInt(nextStartDurationText.getText().toString()
                        .replace(unitMinute, "")) - minValue;
                pickerListener = new NextStartDurationPicker(this);
                shouldShow = true;
                break;
            case R.id.rl_ash_out_temp:
                title = R.string.zcw_config_ash_out_temp;
                minValue = 3;
                maxValue = 10;
                unit = unitCelsius;
                currentValue = Integer.parseInt(ashOutTempText.getText().toString()
                        .replace(unitCelsius, "")) - minValue;
                pickerListener = new AshOutTempPicker(this);
                shouldShow = true;
                break;
            case R.id.rl_ash_in_temp:
                title = R.string.zcw_config_ash_in_temp;
                minValue = -3;
                maxValue = 2;
                unit = unitCelsius;
                currentValue = Integer.parseInt(ashInTempText.getText().toString()
                        .replace(unitCelsius, "")) - minValue;
                pickerListener = new AshInTempPicker(this);
                shouldShow = true;
                break;
        }

        if (shouldShow) {
            showPicker(title, minValue, maxValue, currentValue, unit, pickerListener);
        }
    }

    private void showPicker(int titleId, int min, int max, int def, String unit, PickerUtils.OnItemPickListener<String> listener) {
        // Builds max - min + 1 labels with the same unit suffix as the row text; for example,
        // 0..99 gives 100 entries.
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i + unit);
        }
        // def is the selected index within this list, not the setting's value.
        PickerUtils.showOptionPicker(this, list, listener, def, "", getString(titleId));
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        super.onHardwareCmd(cmd);

        try {
            // Replies for other devices are ignored. Any exception here, including a short or
            // non-hex data string, is logged and the reply is dropped.
            if (mSocketDevice.getId().equals(cmd.deviceId)) {
                hideLoading();

                // Characters 6 and 7 of the data string are read as one hex byte giving the
                // message type; "03" in that position yields 3.
                int type = Integer.parseInt(cmd.data.substring(6, 8), 16);
                switch (type) {
                    case 0x03:
                        HMJDProtocol r = HMJDProtocol.parse(cmd.data);
                        if (r != null) {
                            // Only a non-null parse replaces the kept protocol and updates the
                            // fields.
                            protocol = r;
                            applyProtocol(protocol);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        super.OnFetchDataSuccess(requestCode, resultCode, result);

        if (suppressSaveToast) {
            suppressSaveToast = false;
        } else {
            showToast(getString(R.string.save_susscess));
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        super.OnFetchDataFailed(requestCode, error, result);
        // Every failure shows the no-response toast and leaves suppressSaveToast unchanged.
        showToast(getString(R.string.server_not_responding));
    }
}
