/*
 * Edits one timer schedule of a device. Start time, end time, temperature, zone, timer type and
 * warmth type arrive as intent extras, and initViews shows whichever times and temperature are
 * present. Tapping a row opens a time or list picker seeded from the current values. Save checks
 * that every value is set, encodes the values as a hex command, maps the timer type to a protocol
 * status and sends it through deviceAgent. A success callback shows a toast and closes the screen;
 * a failure callback shows an error toast.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.Status;
import com.talvefen.hmjd.gasfurnace.util.PickerUtils;
import com.talvefen.sdk.util.HexUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_appointment_setting)
public class AppointmentSettingActivity extends BaseControlActivity {

    @ViewById(R.id.tv_start_time)
    TextView startTimeView;

    @ViewById(R.id.tv_end_time)
    TextView endTimeView;

    @ViewById(R.id.tv_temp)
    TextView tempView;

    @Extra
    int zone;

    @Extra
    int timerType;

    @Extra
    String warmthType;

    @Extra
    String selectedTemp;

    @Extra
    String startHour;

    @Extra
    String startMinute;

    @Extra
    String endHour;

    @Extra
    String endMinute;

    @Override
    protected void initViews() {
        super.initViews();

        setHeaderTitle(R.string.appointment_setting);

        // The header's right text becomes the save button, which onRightClick handles.
        rightText.setText(R.string.save);
        rightText.setVisibility(View.VISIBLE);

        // A time is shown only when both of its parts are non-empty, and the temperature only when
        // it is non-empty; otherwise the layout's own text stays.
        if (startHour != null && startMinute != null && !"".equals(startHour) && !"".equals(startMinute)) {
            startTimeView.setText(startHour + " : " + startMinute);
        }

        if (endHour != null && endMinute != null && !"".equals(endHour) && !"".equals(endMinute)) {
            endTimeView.setText(endHour + " : " + endMinute);
        }

        if (selectedTemp != null && !"".equals(selectedTemp)) {
            tempView.setText(selectedTemp + getString(R.string.temp_unit));
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);

        // The checks run in order, so only the first missing value is reported. For example, with
        // no start hour and no temperature, only the start-time tip shows.
        if (TextUtils.isEmpty(startHour) || TextUtils.isEmpty(startMinute)) {
            showTip(R.string.tip_start_time);
        } else if (TextUtils.isEmpty(endHour) || TextUtils.isEmpty(endMinute)) {
            showTip(R.string.tip_end_time);
        } else if (TextUtils.isEmpty(selectedTemp)) {
            showTip(R.string.tip_temp);
        } else {
            // "01", start hour/minute, end hour/minute, temperature, zone
            StringBuffer command = new StringBuffer().append("01")
                    .append(HexUtil.toHex(Integer.valueOf(startHour)))
                    .append(HexUtil.toHex(Integer.valueOf(startMinute)))
                    .append(HexUtil.toHex(Integer.valueOf(endHour)))
                    .append(HexUtil.toHex(Integer.valueOf(endMinute)))
                    .append(HexUtil.toHex(Integer.valueOf(selectedTemp)))
                    .append(HexUtil.toHex(zone));


            // Types 1 to 4 map to timer1 to timer4, and types 5 to 8 map to the four
            // zero-cold-water schedules. Any other value leaves status null, so nothing is sent
            // and no tip is shown.
            Status status = null;
            switch (timerType) {
                case 1:
                    status = Status.timer1;
                    break;
                case 2:
                    status = Status.timer2;
                    break;
                case 3:
                    status = Status.timer3;
                    break;
                case 4:
                    status = Status.timer4;
                    break;

                case 5:
                    status = Status.zeroColdWater4DurationSchedule1;
                    break;
                case 6:
                    status = Status.zeroColdWater4DurationSchedule2;
                    break;
                case 7:
                    status = Status.zeroColdWater4DurationSchedule3;
                    break;
                case 8:
                    status = Status.zeroColdWater4DurationSchedule4;
                    break;
            }

            if (status != null) {
                // Sends the status's protocol string, built from the hex command, addressed by the
                // socket device's id.
                deviceAgent.controlSensor(mSocketDevice.getId(), 1, "1", status.getProtocol(command.toString()));
            }
        }
    }

    @Click({R.id.rl_timer_power_on, R.id.rl_timer_power_off, R.id.rl_temp})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.rl_timer_power_on:
                showPowerOnPicker();
                break;
            case R.id.rl_timer_power_off:
                showPowerOffPicker();
                break;
            case R.id.rl_temp:
                showTempPicker();
                break;
        }
    }

    private void showPowerOnPicker() {
        // Seeds the picker with the stored start time, using 0 for a null or empty part. For
        // example, startHour "07" with an empty minute opens at 7 and 0.
        PickerUtils.showTimePicker(this, (startHour == null || startHour.equals("")) ? 0 : Integer.valueOf(startHour), (startMinute == null || startMinute.equals("")) ? 0 : Integer.valueOf(startMinute), new AppointmentSettingPickerListener(this), getString(R.string.timer_power_on), 0, 0, 23, 59);
    }

    private void showPowerOffPicker() {
        // Works like the start picker, but is seeded from the end time and reports to a separate
        // listener.
        PickerUtils.showTimePicker(this, (endHour == null || endHour.equals("")) ? 0 : Integer.valueOf(endHour), (endMinute == null || endMinute.equals("")) ? 0 : Integer.valueOf(endMinute), new AppointmentSettingPickerAltListener(this), getString(R.string.timer_power_off), 0, 0, 23, 59);

    }

    private void showTempPicker() {
        List<String> listTemp = new ArrayList<>();
        // Entries begin at 30. warmthType "00" gives 30 to 80 (51 entries); any other value gives
        // 30 to 60 (31 entries).
        int i = 30;
        if ("".equals("")) {
            if ("00".equals(warmthType))
                for (; i <= 80; i++) {
                    listTemp.add(i + "");
                }
            else
                for (; i <= 60; i++) {
                    listTemp.add(i + "");
                }
        } else {
            for (; i <= 85; i++) {
                listTemp.add(i + "");
            }
        }

        // the list starts at 30 degrees
        int position = TextUtils.isEmpty(selectedTemp) ? 0 : Integer.valueOf(selectedTemp) - 30;
        // The position is the offset from 30, so selectedTemp "45" selects index 15; with no
        // temperature, the first entry is selected.
        PickerUtils.showListPicker(this, listTemp, new AppointmentTempPickerListener(this), position, "", getString(R.string.setting_temp));
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        super.OnFetchDataSuccess(requestCode, resultCode, result);
        // On success the toast is shown and the screen closes.
        showToast(getString(R.string.save_susscess));
        finish();
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        super.OnFetchDataFailed(requestCode, error, result);
        // On failure the screen stays open, so the values can be saved again.
        showToast(getString(R.string.server_not_responding));
    }
}
