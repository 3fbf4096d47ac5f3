/*
 * Shows and changes a connected heater's zero-cold-water modes, its power, its set temperature and
 * its schedules. requestStatus asks for the full status; onHardwareCmd parses the type-3 reply
 * into protocol, passes it to the host activity and calls updateView. updateView refreshes the
 * switches and labels and picks one of three schedule page sets from the schedule-mode query
 * value. User taps pass through onTouch first, which can swallow them, and then through a device
 * lock check; mode changes go out as chains of delayed commands so several flags reach the device
 * one after another. The pager pages, grid adapter, selected weekday and P-mode hour buffer are
 * shared fields that the grid, temperature and P-mode page builders all reuse.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.WeatherBean;
import com.talvefen.hmjd.gasfurnace.ui.activity.AppointmentSettingActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.BaseControlActivity;
import com.talvefen.hmjd.gasfurnace.ui.activity.MainControlActivity;
import com.talvefen.hmjd.gasfurnace.ui.activity.ZeroColdWaterConfigActivity_;
import com.talvefen.hmjd.gasfurnace.ui.adapter.CheckableListAdapter;
import com.talvefen.hmjd.gasfurnace.ui.adapter.PageViewAdapter;
import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.util.DeviceTypes;
import com.talvefen.hmjd.gasfurnace.util.VenderUtil;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the click and touch listeners itself, and the same instance is attached to every mode
 * layout and switch. onTouch runs first and decides whether the click may reach onClick at all.
 */
@EFragment(R.layout.fragment_zero_cold_watter)
public class ZeroColdWaterFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Last full status parsed from the device. It is null until the first type-3 reply reaches
     * onHardwareCmd, so each handler that reads it either checks for null or runs only after such
     * a check.
     */
    public HMJDProtocol protocol;

    /*--
     * view
     --*/
    @ViewById
    Button powerButton;
    /**
     * Set by updateView when the device reports its own outdoor sensor, and by the weather
     * response otherwise.
     */
    @ViewById
    TextView outdoorTempText;

    /**
     * The flow switch value decides which of the two status icons gets the active drawable. The
     * heating icon is then hidden in every case.
     */
    @ViewById
    ImageView showerStatusIcon;
    @ViewById
    ImageView heatingStatusIcon;

    /**
     * modeButton and appointmentButton act as two tabs. onControlClicked swaps their text and
     * background colours so the active tab is filled with the main colour.
     */
    @ViewById
    Button modeButton;
    @ViewById
    Button appointmentButton;

    /**
     * mode panel   start ----
     */
    @ViewById
    LinearLayout modePanel;

    @ViewById
    LinearLayout functionModeLayout;
    @ViewById
    TextView functionModeTitle;
    /**
     * Master switch. It shows as checked whenever the all-day, quick-heat or schedule mode is on,
     * and turning it on sends no command of its own.
     */
    @ViewById
    SwitchView zeroColdWaterSwitch;

    @ViewById
    LinearLayout zeroColdWaterLayout;
    @ViewById
    TextView zeroColdWaterTitle;
    @ViewById
    TextView zeroColdWaterSubtitle;

    @ViewById
    SwitchView functionModeSwitch;
    @ViewById
    TextView functionModeLabel;
    @ViewById
    SwitchView quickHeatSwitch;
    @ViewById
    TextView quickHeatLabel;
    @ViewById
    SwitchView boostSwitch;
    /**
     * Greyed out, and timerSwitch disabled, when the device reports a schedule query of "00".
     */
    @ViewById
    TextView timerLabel;
    @ViewById
    SwitchView timerSwitch;

    /**
     * mode panel   end ----
     */

    /**
     * appointment    start ----
     */
    @ViewById
    LinearLayout appointmentLayout;

    /**
     * 4 segments page
     */
    @ViewById
    FrameLayout timerTempLayout;
    /**
     * Holds one temperature-segment page per weekday for schedule type 03, or a single page for
     * type 04.
     */
    @ViewById
    ViewPager tempPager;
    /**
     * 24 hours page
     */
    @ViewById
    FrameLayout timerGridLayout;
    /**
     * Shared by the hour-grid pages (seven for type 01, one otherwise) and by the six P-mode
     * pages.
     */
    @ViewById
    ViewPager timerGridPager;
    /**
     * Created once by whichever page builder runs first and reused afterwards. Only that builder's
     * pager is given it through these builders.
     */
    PageViewAdapter pageAdapter;
    /**
     * One adapter backs every grid page. For hour schedules, its checked-state list is what the
     * save button sends.
     */
    CheckableListAdapter timerGridAdapter;
    /**
     * Page views shared by the three builders. Builders inflate new pages only when this list is
     * empty, except showPModePages, which clears it first.
     */
    List<View> pageViews = new ArrayList<>();

    /**
     * Visible only for P-mode schedules (type 05), next to the mode tabs.
     */
    @ViewById
    LinearLayout functionModeLayoutBottom;
    @ViewById
    TextView weekTitleText;
    @ViewById
    Button saveButton;
    @ViewById
    TextView weekdayText;
    /**
     * After initViews fills weekdayIcons and modeIcons, these are reached by position.
     */
    @ViewById
    ImageView
            weekdayIcon1,
            weekdayIcon2,
            weekdayIcon3,
            weekdayIcon4,
            weekdayIcon5,
            weekdayIcon6,
            weekdayIcon7,
            modeIcon1,
            modeIcon2,
            modeIcon3,
            modeIcon4,
            modeIcon5,
            modeIcon6;
    /**
     * Weekday selector panel. It is shown only for the per-weekday schedule types 01 and 03.
     */
    @ViewById
    LinearLayout timerPanel;

    /**
     * appointment    end ----
     */

    private List<String> hourLabels = new ArrayList<>();
    /**
     * Index 0 is the first weekday. selectWeekday highlights exactly one entry.
     */
    private ImageView[] weekdayIcons = new ImageView[7];
    /**
     * The six P-mode tabs, indexed 0 to 5 to match selectedPMode.
     */
    private ImageView[] modeIcons = new ImageView[6];
    /**
     * One-based weekday, 1 to 7, starting at 1. It is used as-is in commands and as
     * selectedWeekday - 1 to pick a page.
     */
    private int selectedWeekday = 1;
    /**
     * Weekday and times of the last hour schedule drawn. updateView compares each new status
     * against it to decide whether to announce a changed timer.
     */
    private HMJDProtocol.HMJDTimer24 displayedTimer = new HMJDProtocol.HMJDTimer24();
    /**
     * Captured in initViews. It is put back on labels that updateView greys when a feature is
     * unavailable and later becomes available.
     */
    private int defaultTextColor;
    /**
     * Created in initData and unregistered in onDestroyView. Its results arrive in
     * OnFetchDataSuccess and OnFetchDataFailed.
     */
    private ToolAgent toolAgent;

    /**
     * Builds the hour labels "0" to "23" that name the 24 grid cells, then starts the weather
     * request. The reply arrives in OnFetchDataSuccess with request code 2900.
     */
    @Override
    protected void initData() {
        super.initData();

        for (int i = 0; i < 24; i++)
            hourLabels.add("" + i);

        // The listener is registered before the request is issued so that the weather reply
        // reaches this fragment.
        toolAgent = new ToolAgent(getActivity());
        toolAgent.registerAPIListener(this);

        // --------------------  get weather info --------------------------
        toolAgent.getWeatherDetail("");
    }

    /**
     * Unregisters from the agent created in initData so weather replies stop reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolAgent.unRegisterAPIListener(this);
    }

    /**
     * Starts on the mode tab with the schedule layout hidden, whatever state the layout file
     * declares.
     */
    @Override
    protected void initViews() {

        modePanel.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.GONE);

        // Fills the icon arrays so selectWeekday and selectModeTab can loop over them by index.
        weekdayIcons[0] = weekdayIcon1;
        weekdayIcons[1] = weekdayIcon2;
        weekdayIcons[2] = weekdayIcon3;
        weekdayIcons[3] = weekdayIcon4;
        weekdayIcons[4] = weekdayIcon5;
        weekdayIcons[5] = weekdayIcon6;
        weekdayIcons[6] = weekdayIcon7;

        modeIcons[0] = modeIcon1;
        modeIcons[1] = modeIcon2;
        modeIcons[2] = modeIcon3;
        modeIcons[3] = modeIcon4;
        modeIcons[4] = modeIcon5;
        modeIcons[5] = modeIcon6;

        // Read before any greying, so it holds the layout's normal label colour.
        defaultTextColor = functionModeLabel.getCurrentTextColor();

        functionModeLayout.setOnClickListener(this);
        zeroColdWaterLayout.setOnClickListener(this);
        zeroColdWaterSwitch.setOnClickListener(this);
        functionModeSwitch.setOnClickListener(this);
        quickHeatSwitch.setOnClickListener(this);
        boostSwitch.setOnClickListener(this);
        timerSwitch.setOnClickListener(this);

        // Touch listeners run before click listeners. onTouch returns true to swallow a tap when
        // the device is not ready or is off, so neither the switch toggle nor onClick sees that
        // tap.
        functionModeLayout.setOnTouchListener(this);
        zeroColdWaterLayout.setOnTouchListener(this);
        zeroColdWaterSwitch.setOnTouchListener(this);
        functionModeSwitch.setOnTouchListener(this);
        quickHeatSwitch.setOnTouchListener(this);
        boostSwitch.setOnTouchListener(this);
        timerSwitch.setOnTouchListener(this);

        // Vooma special
        bindVoomaTimerMode();

        // If a status arrived before the views were bound, it is shown now; otherwise updateView
        // first runs after the first status reply.
        if (protocol != null) {
            updateView();
        }
    }

    /**
     * Binds the Vooma-only timer mode entry.
     */
    private void bindVoomaTimerMode() {
        switch (VenderUtil.getAppVender()) {
            case VOOMA:
                try {
                    // Looks the view up by name rather than by generated id. If it is absent, the
                    // exception is printed and no listener is set; a tap on it applies MODE_TIMER
                    // through applySwitchState.
                    findViewByName("vooma_timer_mode_ll").setOnClickListener(new Timing24HoursClickListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The reply comes back through onHardwareCmd as command type 3, which rebuilds protocol and
     * then the whole view.
     */
    @Override
    public void requestStatus() {
        Logger.debug("--------------->getAllStatus");
        sendCommand(HMJDProtocol.getAllStatus());
    }

    /**
     * Redraws everything from protocol. Any exception is logged and ends the refresh, so views set
     * before it keep their new values and the rest keep their old ones.
     */
    private void updateView() {
        try {
            if (protocol != null) {
                // A flow switch of "00" marks the shower icon active and the heating icon
                // disabled; any other value reverses them.
                if (protocol.flowSwitch.equals("00")) {
                    showerStatusIcon.setImageResource(R.drawable.device_shower_status);
                    heatingStatusIcon.setImageResource(R.drawable.device_heating_status_disable);
                } else {
                    showerStatusIcon.setImageResource(R.drawable.device_shower_status_disable);
                    heatingStatusIcon.setImageResource(R.drawable.device_heating_status);
                }
                heatingStatusIcon.setVisibility(View.GONE);

                // The master switch mirrors the three modes, so it is off only when all three
                // flags are false.
                zeroColdWaterSwitch.setChecked(protocol.isZeroColdWaterFunctionMode || protocol.isZeroColdWaterQuickHeatMode || protocol.isZeroColdWaterScheduleMode);
                functionModeSwitch.setChecked(protocol.isZeroColdWaterFunctionMode);
                quickHeatSwitch.setChecked(protocol.isZeroColdWaterQuickHeatMode);
                boostSwitch.setChecked(protocol.isZeroColdWaterBoostSwitch);
                timerSwitch.setChecked(protocol.isZeroColdWaterScheduleMode);

                // Boost is tappable only when the status reports boost support, and the quick-heat
                // label is greyed on that same condition.
                boolean hasBoost = protocol.hasBoostMode();
                Log.d("hasBoostMode", "updateView: " + hasBoost);
                boostSwitch.setClickable(hasBoost);
                quickHeatLabel.setTextColor(hasBoost ? defaultTextColor : getResources().getColor(R.color.text_grey_hint_unenable));

                // Only a device reporting "00" for the sensor shows its own reading, offset by 20;
                // a raw outdoorTemp of 45 shows as "25". Otherwise the weather value set in
                // OnFetchDataSuccess stays.
                if ("00".equals(protocol.haveOutdoorSensor))
                    showOutdoorTemp(String.valueOf(protocol.outdoorTemp - 20));

                // Both branches give the power button the same text and selection. The VOOMA
                // branch also marks the outdoor temperature text as selected while the device is
                // on.
                switch (VenderUtil.getAppVender()) {
                    case VOOMA:
                        if (protocol.isOn) {
                            powerButton.setText(R.string.power_off);
                        } else {
                            powerButton.setText(R.string.power_on);
                        }
                        powerButton.setSelected(protocol.isOn);
                        outdoorTempText.setSelected(protocol.isOn);
                        break;
                    default:
                        if (protocol.isOn) {
                            powerButton.setText(R.string.power_off);
                            powerButton.setSelected(true);
                        } else {
                            powerButton.setText(R.string.power_on);
                            powerButton.setSelected(false);
                        }
                        break;
                }

                // A schedule query of "00" hides the appointment tab and disables and greys the
                // timer switch; any other value enables them.
                boolean canEditSchedule = !protocol.zeroColdWaterScheduleModeQuery.equals("00");
                appointmentButton.setVisibility(canEditSchedule ? View.VISIBLE : View.GONE);
                timerSwitch.setClickable(canEditSchedule);
                timerLabel.setTextColor(canEditSchedule ? defaultTextColor : getResources().getColor(R.color.text_grey_hint_unenable));

                // Builds other than VOOMA redraw the schedule pages from every status. Types 03
                // and 04 use temperature segments, 05 uses P-mode grids, and any other value uses
                // hour grids.
                if (!VenderUtil.VOOMA.isAppVender()) {
                    if (protocol.zeroColdWaterScheduleModeQuery.equals("03") || protocol.zeroColdWaterScheduleModeQuery.equals("04"))
                        showTempSchedulePages();
                    else if (protocol.zeroColdWaterScheduleModeQuery.equals("05")) {
                        showPModePages();
                    } else {
                        // For the weekday in view, three lists are joined to text and compared:
                        // what was last drawn, what the user has checked and what just arrived.
                        // Only if the received list differs from both does a dialog announce a new
                        // timer; if drawn or checked equals received, there is no prompt. This
                        // step needs timerGridAdapter to exist.
                        if (displayedTimer != null) {
                            if (displayedTimer.weekday == selectedWeekday) {
                                List shownList = Arrays.asList(displayedTimer.times);
                                List<Boolean> selectedList = timerGridAdapter.getCheckedStates();
                                List receivedList = Arrays.asList(protocol.zeroColdWater24DurationSchedule.times);

                                String showText = DeviceTypes.joinList(shownList);
                                String selectedText = DeviceTypes.joinList(selectedList);
                                String receivedText = DeviceTypes.joinList(receivedList);

                                if (!showText.equals(receivedText) && !selectedText.equals(receivedText)) {
                                    DialogUtil.createConfirmDialog(getActivity(), getString(R.string.new_timer_come),
                                            new ConfirmDialogClickListener()).show();
                                }
                            }
                        }

                        // Runs whether or not the dialog appeared, so the grid is replaced by the
                        // received schedule before the user answers.
                        showTimerGridPages();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Handles the buttons wired by id. When getMstype() is "1" and lock_state is "1", every branch
     * is skipped and the locked dialog is shown instead.
     */
    @Click({R.id.bt_reduce, R.id.bt_add, R.id.btn_power, R.id.bt_mode, R.id.bt_appointment, R.id.ll_date, R.id.bt_save})
    void onControlClicked(View view) {

        if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            showLockedDialog();
        } else {
            switch (view.getId()) {

                // Stepping the temperature needs a known status, a ready device (checkDeviceReady
                // may show its own message) and power on. Each tap sends warmthTemp minus one, so
                // 45 sends 44; no range check happens here.
                case R.id.bt_reduce:
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                                return;
                            }
                            if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                showWeekPicker();
                            } else {
                                if (protocol != null) {
                                    sendDeviceCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp,
                                            protocol.warmthTemp - 1));
                                }

                            }
                        }
                    }

                    break;
                // Mirror of the decrease branch, sending warmthTemp plus one, so 45 sends 46.
                case R.id.bt_add:
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                                return;
                            }
                            if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                showWeekPicker();
                            } else {
                                if (protocol != null) {
                                    sendDeviceCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp,
                                            protocol.warmthTemp + 1));
                                }
                            }
                        }
                    }
                    break;
                // Toggles power from the last known state. With no status yet, it can only send
                // power on, and it skips the readiness check.
                case R.id.btn_power:
                    if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                        showWeekPicker();
                    } else {
                        if (protocol != null) {
                            if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                                if (protocol.isOn) {
                                    sendCommand(HMJDProtocol.Status.isOn.getProtocol(false));
                                } else {
                                    sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                                }

                            }
                        } else {
                            sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                        }
                    }

                    break;
                // Returns to the mode tab and hides every schedule-only part, including the save
                // button.
                case R.id.bt_mode:
                    modePanel.setVisibility(View.VISIBLE);
                    appointmentLayout.setVisibility(View.GONE);

                    modeButton.setTextColor(getResources().getColor(R.color.white));
                    appointmentButton.setTextColor(getResources().getColor(R.color.main_color));
                    modeButton.setBackgroundColor(getResources().getColor(R.color.main_color));
                    appointmentButton.setBackgroundColor(getResources().getColor(R.color.white));

                    timerPanel.setVisibility(View.GONE);
                    functionModeLayoutBottom.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);

                    break;
                // Opens the schedule tab and lays it out by the schedule query value: 01 is an
                // hour grid with the weekday panel, 02 a single hour grid, 03 temperature segments
                // with the weekday panel, 04 a single segment page, and 05 a P-mode grid with mode
                // tabs. Any other value leaves visibility as it was.
                case R.id.bt_appointment:
                    modePanel.setVisibility(View.GONE);
                    appointmentLayout.setVisibility(View.VISIBLE);

                    modeButton.setTextColor(getResources().getColor(R.color.main_color));
                    appointmentButton.setTextColor(getResources().getColor(R.color.white));
                    modeButton.setBackgroundColor(getResources().getColor(R.color.white));
                    appointmentButton.setBackgroundColor(getResources().getColor(R.color.main_color));

                    if (protocol != null) {
                        if (protocol.zeroColdWaterScheduleModeQuery != null) {
                            Logger.debug("p_mode termType-->" + protocol.zeroColdWaterScheduleModeQuery);
                            if (protocol.zeroColdWaterScheduleModeQuery.equals("01")) {
                                timerGridLayout.setVisibility(View.VISIBLE);
                                timerTempLayout.setVisibility(View.GONE);
                                timerPanel.setVisibility(View.VISIBLE);
                                functionModeLayoutBottom.setVisibility(View.GONE);
                                saveButton.setVisibility(View.VISIBLE);
                                // Selecting the current weekday again also sends a schedule query
                                // for it, so the page can be refreshed from the device.
                                selectWeekday(selectedWeekday - 1);
                            } else if (protocol.zeroColdWaterScheduleModeQuery.equals("02")) {
                                timerGridLayout.setVisibility(View.VISIBLE);
                                timerTempLayout.setVisibility(View.GONE);
                                timerPanel.setVisibility(View.GONE);
                                functionModeLayoutBottom.setVisibility(View.GONE);
                                saveButton.setVisibility(View.VISIBLE);
                            } else if (protocol.zeroColdWaterScheduleModeQuery.equals("03")) {
                                timerGridLayout.setVisibility(View.GONE);
                                timerTempLayout.setVisibility(View.VISIBLE);
                                timerPanel.setVisibility(View.VISIBLE);
                                functionModeLayoutBottom.setVisibility(View.GONE);
                                saveButton.setVisibility(View.GONE);
                                selectWeekday(selectedWeekday - 1);
                            } else if (protocol.zeroColdWaterScheduleModeQuery.equals("04")) {
                                timerGridLayout.setVisibility(View.GONE);
                                timerTempLayout.setVisibility(View.VISIBLE);
                                timerPanel.setVisibility(View.GONE);
                                functionModeLayoutBottom.setVisibility(View.GONE);
                                saveButton.setVisibility(View.GONE);
                            } else if (protocol.zeroColdWaterScheduleModeQuery.equals("05")) {
                                timerGridLayout.setVisibility(View.VISIBLE);
                                timerTempLayout.setVisibility(View.GONE);
                                timerPanel.setVisibility(View.GONE);
                                functionModeLayoutBottom.setVisibility(View.VISIBLE);
                                saveButton.setVisibility(View.VISIBLE);
                                // Rebuilds the six P-mode pages from protocol.pMode each time this
                                // tab opens.
                                showPModePages();
                            }
                        }
                    }

                    break;
                case R.id.ll_date:

                    showWeekPicker();

                    break;
                // Save sends either the selected P-mode index (type 05) or the hour grid of the
                // selected weekday. The same power and readiness checks as the temperature buttons
                // apply.
                case R.id.bt_save:
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                                return;
                            }
                            if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {

                                showWeekPicker();

                            } else {
                                if (protocol != null) {
                                    if (protocol.zeroColdWaterScheduleModeQuery.equals("05")) {
                                        Logger.debug("p_mode send-->" + timerGridPager.getCurrentItem());
                                        sendCommand(HMJDProtocol.Status.pMode.getProtocol(selectedPMode));
                                    } else {

                                        HMJDProtocol.HMJDTimer24 timer = new HMJDProtocol.HMJDTimer24();
                                        // toArray fills timer.times in place only when that array
                                        // is at least as long as the checked list. The command is
                                        // built from timer.times, not from the value toArray
                                        // returns.
                                        timerGridAdapter.getCheckedStates().toArray(timer.times);
                                        timer.weekday = selectedWeekday;

                                        if (protocol != null) {
                                            sendCommand(HMJDProtocol.Status.zeroColdWater24DurationSchedule.getProtocol(timer));
                                        }

                                    }

                                }
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Opens the config screen filled with the six current config values from protocol. It is
     * called only from onClick after protocol has been checked.
     */
    private void openZeroColdWaterConfig() {
        ZeroColdWaterConfigActivity_.getIntentBuilder(getActivity())
                .socketDevice(device)
                .zeroColdWaterTempKeepDuration(protocol.zeroColdWaterTempKeepDuration)
                .zeroColdWaterQuickHeatStartTemp(protocol.zeroColdWaterQuickHeatStartTemp)
                .zeroColdWaterBoostWorkingDuration(protocol.zeroColdWaterBoostWorkingDuration)
                .zeroColdWaterNextStartDuration(protocol.zeroColdWaterNextStartDuration)
                .zeroColdWaterAutoStopHeatOutTemp(protocol.zeroColdWaterAutoStopHeatOutTemp)
                .zeroColdWaterAutoStopHeatInTemp(protocol.zeroColdWaterAutoStopHeatInTemp)
                .start();
    }

    /**
     * Opens the editor for segment 1 to 4 of the selected weekday. protocol must be set, because
     * warmthType is read while the intent is built.
     */
    private void openAppointmentSetting(int index) {
        AppointmentSettingActivity_.AppointmentSettingActivityIntentBuilder builder = AppointmentSettingActivity_.intent(getActivity())
                .socketDevice(device).zone(selectedWeekday)
                .warmthType(protocol.warmthType);

        // Segment indices 1 to 4 map to timer types 5 to 8.
        builder.timerType(index + 4);

        if (protocol != null) {
            HMJDProtocol.HMJDTimer4 timer = null;
            switch (index) {
                case 1:
                    timer = protocol.zeroColdWater4DurationSchedule1;
                    break;
                case 2:
                    timer = protocol.zeroColdWater4DurationSchedule2;
                    break;
                case 3:
                    timer = protocol.zeroColdWater4DurationSchedule3;
                    break;
                case 4:
                    timer = protocol.zeroColdWater4DurationSchedule4;
                    break;
                default:
                    break;
            }
            // Values go over as two-digit strings, so a startHour of 7 becomes "07". An index
            // outside 1 to 4 leaves timer null and opens the editor without preset times.
            if (timer != null) {
                builder.startHour(String.format("%02d", timer.startHour));
                builder.startMinute(String.format("%02d", timer.startMinute));
                builder.endHour(String.format("%02d", timer.endHour));
                builder.endMinute(String.format("%02d", timer.endMinute));
                builder.selectedTemp(String.valueOf(timer.temp));
            }
        }

        builder.start();
    }

    /**
     * Fills the temperature-segment page of the selected weekday from the four schedule slots in
     * protocol.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showTempSchedulePages() {
        // Seven pages for the per-weekday type 03, one page for type 04.
        int pageCount = protocol.zeroColdWaterScheduleModeQuery.equals("03") ? 7 : 1;

        // Pages are inflated only into an empty list, so pages already built by another builder
        // are reused unchanged.
        if (pageViews.isEmpty()) {
            for (int i = 0; i < pageCount; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_temp, null);
                pageViews.add(view);
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            tempPager.setAdapter(pageAdapter);
        }

        // Swiping to page n selects weekday n + 1, which also queries that weekday's schedule.
        tempPager.setOnPageChangeListener(new PagerLoggingPageChangeListener());
        // Every lookup uses page selectedWeekday - 1, so that index must exist in pageViews; with
        // a single page, only weekday 1 fits.
        final TextView time1 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_1);
        final TextView time2 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_2);
        final TextView time3 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_3);
        final TextView time4 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_4);
        final TextView temp1 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_1);
        final TextView temp2 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_2);
        final TextView temp3 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_3);
        final TextView temp4 = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_4);
        final SwitchView switch1 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_1);
        final SwitchView switch2 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_2);
        final SwitchView switch3 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_3);
        final SwitchView switch4 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_4);

        // Tapping a slot row opens the editor for that slot through openAppointmentSetting.
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp1).setOnClickListener(new TempClickListener1());
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp2).setOnClickListener(new TempClickListener2());
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp3).setOnClickListener(new TempClickListener3());
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp4).setOnClickListener(new TempClickListener4());

        // A slot with data shows its on/off state, its times as "HH:MM - HH : MM" and its
        // temperature with the unit string; 7:05 to 9:30 gives "07:05 - 09 : 30".
        if (protocol.zeroColdWater4DurationSchedule1 != null) {
            switch1.setOpened(protocol.zeroColdWater4DurationSchedule1.isWork);
            time1.setText(String.format("%02d", protocol.zeroColdWater4DurationSchedule1.startHour)
                    + ":" + String.format("%02d", protocol.zeroColdWater4DurationSchedule1.startMinute)
                    + " - " + String.format("%02d", protocol.zeroColdWater4DurationSchedule1.endHour)
                    + " : " + String.format("%02d", protocol.zeroColdWater4DurationSchedule1.endMinute));
            temp1.setText(protocol.zeroColdWater4DurationSchedule1.temp + getString(R.string.temp_unit));
        } else {
            // A missing slot gets defaults written into protocol (01:00 to 02:00, off, 50) but
            // shows nothing. These defaults are what the slot switch sends if it is tapped.
            protocol.zeroColdWater4DurationSchedule1 = new HMJDProtocol.HMJDTimer4();
            protocol.zeroColdWater4DurationSchedule1.startHour = 1;
            protocol.zeroColdWater4DurationSchedule1.startMinute = 0;
            protocol.zeroColdWater4DurationSchedule1.endHour = 2;
            protocol.zeroColdWater4DurationSchedule1.endMinute = 0;
            protocol.zeroColdWater4DurationSchedule1.isWork = false;
            protocol.zeroColdWater4DurationSchedule1.temp = 50;
        }
        if (protocol.zeroColdWater4DurationSchedule2 != null) {
            switch2.setOpened(protocol.zeroColdWater4DurationSchedule2.isWork);
            time2.setText(String.format("%02d", protocol.zeroColdWater4DurationSchedule2.startHour)
                    + ":" + String.format("%02d", protocol.zeroColdWater4DurationSchedule2.startMinute)
                    + " - " + String.format("%02d", protocol.zeroColdWater4DurationSchedule2.endHour)
                    + " : " + String.format("%02d", protocol.zeroColdWater4DurationSchedule2.endMinute));
            temp2.setText(protocol.zeroColdWater4DurationSchedule2.temp + getString(R.string.temp_unit));
        } else {
            // Slots 2 to 4 follow the same pattern, each with start n:01, end (n+1):00, off and
            // 50.
            protocol.zeroColdWater4DurationSchedule2 = new HMJDProtocol.HMJDTimer4();
            protocol.zeroColdWater4DurationSchedule2.startHour = 2;
            protocol.zeroColdWater4DurationSchedule2.startMinute = 1;
            protocol.zeroColdWater4DurationSchedule2.endHour = 3;
            protocol.zeroColdWater4DurationSchedule2.endMinute = 0;
            protocol.zeroColdWater4DurationSchedule2.isWork = false;
            protocol.zeroColdWater4DurationSchedule2.temp = 50;
        }
        if (protocol.zeroColdWater4DurationSchedule3 != null) {
            switch3.setOpened(protocol.zeroColdWater4DurationSchedule3.isWork);
            time3.setText(String.format("%02d", protocol.zeroColdWater4DurationSchedule3.startHour)
                    + ":" + String.format("%02d", protocol.zeroColdWater4DurationSchedule3.startMinute)
                    + " - " + String.format("%02d", protocol.zeroColdWater4DurationSchedule3.endHour)
                    + " : " + String.format("%02d", protocol.zeroColdWater4DurationSchedule3.endMinute));
            temp3.setText(protocol.zeroColdWater4DurationSchedule3.temp + getString(R.string.temp_unit));
        } else {
            protocol.zeroColdWater4DurationSchedule3 = new HMJDProtocol.HMJDTimer4();
            protocol.zeroColdWater4DurationSchedule3.startHour = 3;
            protocol.zeroColdWater4DurationSchedule3.startMinute = 1;
            protocol.zeroColdWater4DurationSchedule3.endHour = 4;
            protocol.zeroColdWater4DurationSchedule3.endMinute = 0;
            protocol.zeroColdWater4DurationSchedule3.isWork = false;
            protocol.zeroColdWater4DurationSchedule3.temp = 50;
        }
        if (protocol.zeroColdWater4DurationSchedule4 != null) {
            switch4.setOpened(protocol.zeroColdWater4DurationSchedule4.isWork);
            time4.setText(String.format("%02d", protocol.zeroColdWater4DurationSchedule4.startHour)
                    + ":" + String.format("%02d", protocol.zeroColdWater4DurationSchedule4.startMinute)
                    + " - " + String.format("%02d", protocol.zeroColdWater4DurationSchedule4.endHour)
                    + " : " + String.format("%02d", protocol.zeroColdWater4DurationSchedule4.endMinute));
            temp4.setText(protocol.zeroColdWater4DurationSchedule4.temp + getString(R.string.temp_unit));
        } else {
            protocol.zeroColdWater4DurationSchedule4 = new HMJDProtocol.HMJDTimer4();
            protocol.zeroColdWater4DurationSchedule4.startHour = 4;
            protocol.zeroColdWater4DurationSchedule4.startMinute = 1;
            protocol.zeroColdWater4DurationSchedule4.endHour = 5;
            protocol.zeroColdWater4DurationSchedule4.endMinute = 0;
            protocol.zeroColdWater4DurationSchedule4.isWork = false;
            protocol.zeroColdWater4DurationSchedule4.temp = 50;
        }

        // A switch tap sends that slot's command at once. One shared touch listener is attached to
        // all four switches.
        switch1.setOnClickListener(new TimerSwitchClickListener1());
        switch2.setOnClickListener(new TimerSwitchClickListener2());
        switch3.setOnClickListener(new ZeroColdWater4Schedule3SwitchListener(this));
        switch4.setOnClickListener(new ZeroColdWater4Schedule4SwitchListener(this));

        ControlTouchListener timerSwitchTouchListener = new ControlTouchListener(this);
        switch1.setOnTouchListener(timerSwitchTouchListener);
        switch2.setOnTouchListener(timerSwitchTouchListener);
        switch3.setOnTouchListener(timerSwitchTouchListener);
        switch4.setOnTouchListener(timerSwitchTouchListener);
    }

    /**
     * Draws the received hour schedule into the grid pages and wires taps and swipes.
     */
    final void showTimerGridPages() {
        // Seven pages for the per-weekday type 01, one page otherwise.
        int pageCount = protocol.zeroColdWaterScheduleModeQuery.equals("01") ? 7 : 1;

        // Records what is being drawn for updateView's next comparison. times is the received
        // array itself, not a copy of it.
        displayedTimer.weekday = protocol.zeroColdWater24DurationSchedule.weekday;
        displayedTimer.times = protocol.zeroColdWater24DurationSchedule.times;

        // The grid works on a new list holding the received values, so taps change that list and
        // not protocol's array.
        List zone = new ArrayList<>();
        zone.addAll(Arrays.asList(protocol.zeroColdWater24DurationSchedule.times));
        if (timerGridAdapter == null) {
            timerGridAdapter = new CheckableListAdapter(context, hourLabels, zone);
        } else {
            timerGridAdapter.setCheckedStates(zone);
        }

        // Every inflated page shares the single adapter, so all grids show the same 24 states.
        if (pageViews.isEmpty()) {
            for (int i = 0; i < pageCount; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);
                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(timerGridAdapter);
                pageViews.add(view);
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            timerGridPager.setAdapter(pageAdapter);
        }

        // Only the selected weekday's grid gets the tap handler. A swipe selects the weekday for
        // the new page and queries it.
        GridView gridView = (GridView) pageViews.get(selectedWeekday - 1).findViewById(R.id.gv_timer);
        gridView.setAdapter(timerGridAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener());
        timerGridPager.setOnPageChangeListener(new PagerPageChangeListener());
    }


    /**
     * P mode in view, 0 to 5. Save sends it for schedule type 05.
     */
    int selectedPMode = 0;
    /**
     * Working buffer of 24 hour flags for P mode, overwritten by presets and by taps. Its entries
     * start as null.
     */
    Boolean[] hours = new Boolean[24];

    /**
     * Takes pMode from the status, loads its preset and rebuilds six grid pages.
     */
    private void showPModePages() {
        selectedPMode = protocol.pMode;
        Logger.debug("p_mode pSelected-->" + selectedPMode);


        // Because the list is cleared first, six fresh pages are inflated every time. The same
        // list object is refilled, and an existing adapter is told its data changed.
        pageViews.clear();
        fillPModeSelection(selectedPMode);

        if (pageViews.isEmpty()) {
            for (int i = 0; i < 6; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);
                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(timerGridAdapter);
                pageViews.add(view);
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            timerGridPager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }

        // Only the current mode's page gets the tap handler. selectedPMode must be 0 to 5 to index
        // a page.
        GridView gridView = (GridView) pageViews.get(selectedPMode).findViewById(R.id.gv_timer);
        gridView.setAdapter(timerGridAdapter);
        gridView.setOnItemClickListener(new PModeItemClickListener());
        // Swiping to another page loads that page's preset into the shared grid.
        timerGridPager.setOnPageChangeListener(new PagerWrapPageChangeListener());
    }

    /**
     * List handed to the grid adapter in P mode. It is cleared and refilled in place, so the
     * adapter sees new values without a new list.
     */
    List<Boolean> selectionList = new ArrayList<>();

    /**
     * Highlights tab index, loads a fixed preset of on-hours for it into hours, then pushes them
     * to the adapter. An index outside 0 to 5 keeps hours as they are.
     */
    void fillPModeSelection(int index) {
        selectModeTab(index);


        if (selectionList == null)
            selectionList = new ArrayList<>();

        switch (index) {
            // Preset 0 turns all 24 hours on.
            case 0:
                for (int m = 0; m < hours.length; m++) {
                    hours[m] = true;
                }
                break;
            // Preset 1 turns on hours 4 to 6 and 16 to 19, seven hours in total.
            case 1:
                for (int m = 0; m < hours.length; m++) {
                    if (m >= 4 && m <= 6) {
                        hours[m] = true;
                    } else if (m >= 16 && m <= 19) {
                        hours[m] = true;
                    } else {
                        hours[m] = false;
                    }
                }
                break;
            // Preset 2 turns on every hour except 2, 5, 8, 11, 14, 17 and 23, seventeen hours in
            // total.
            case 2:
                for (int m = 0; m < hours.length; m++) {
                    if (m == 2 || m == 5 || m == 8 || m == 11 || m == 14 || m == 17 || m == 23) {
                        hours[m] = false;
                    } else {
                        hours[m] = true;
                    }
                }
                break;
            // Preset 3 turns on hours 1, 2, 4, 6, 7 and 16 to 21, eleven hours in total.
            case 3:
                for (int m = 0; m < hours.length; m++) {
                    if ((m > 0 && m < 3) || (m == 4) || (m > 5 && m < 8) || (m > 15 && m < 22)) {
                        hours[m] = true;
                    } else {
                        hours[m] = false;
                    }
                }
                break;
            // Preset 4 sets an hour off when the test is true: hours 3, 7 to 9, 12 to 15, 22 and
            // 23. For example m = 8 passes every clause and is off, while m = 10 fails m <= 9 || m
            // >= 12 and is on. That leaves 0 to 2, 4 to 6, 10, 11 and 16 to 21, fourteen hours on.
            case 4:
                for (int m = 0; m < hours.length; m++) {
                    if (((m >= 3) && (m <= 3 || m >= 7) && (m <= 9 || m >= 12) && (m <= 15 || m >= 22))) {
                        hours[m] = false;
                    } else {
                        hours[m] = true;
                    }
                }
                break;
            // Preset 5 turns on hours 5 to 12 and 15 to 18, twelve hours in total.
            case 5:
                for (int m = 0; m < hours.length; m++) {
                    if ((m > 4 && m < 13) || (m > 14 && m < 19)) {
                        hours[m] = true;
                    } else {
                        hours[m] = false;
                    }
                }
                break;
            default:
                break;
        }

        // Copies the buffer into the shared list rather than handing the array to the adapter.
        selectionList.clear();
        selectionList.addAll(Arrays.asList(hours));

        // Creates the adapter if no page builder has made one yet; otherwise it refreshes the
        // existing adapter.
        if (timerGridAdapter == null) {
            timerGridAdapter = new CheckableListAdapter(context, hourLabels, selectionList);
        } else {
            timerGridAdapter.setCheckedStates(selectionList);
            timerGridAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Takes a zero-based index and stores it one-based. Index 2 selects weekday 3 and, when a
     * status exists, sends a schedule query for weekday 3.
     */
    void selectWeekday(int index) {
        selectedWeekday = index + 1;
        if (protocol != null) {
            sendCommand(HMJDProtocol.Status.zeroColdWaterScheduleQuery.getProtocol(selectedWeekday));
        }

        // Updates the weekday label and highlights only the chosen icon.
        weekdayText.setText(DeviceTypes.weekdayText(index));

        for (int i = 0; i < 7; i++) {
            if (i == index)
                weekdayIcons[i].setImageResource(R.drawable.icon_xingqi_s);
            else
                weekdayIcons[i].setImageResource(R.drawable.icon_xingqi_d);
        }
    }

    /**
     * Highlights the P-mode tab at index. An index outside 0 to 5 leaves every tab unhighlighted.
     */
    private void selectModeTab(int index) {
        weekTitleText.setText(DeviceTypes.pModeText(index));
        for (int i = 0; i < 6; i++) {
            if (i == index)
                modeIcons[i].setImageResource(R.drawable.icon_xingqi_s);
            else
                modeIcons[i].setImageResource(R.drawable.icon_xingqi_d);
        }
    }

    /**
     * Formats the value through the outside string resource.
     */
    private void showOutdoorTemp(String temp) {
        outdoorTempText.setText(getString(R.string.outside, temp));
    }

    /**
     * Uses the weather temperature only when no status exists yet or the device does not report
     * "00" for its sensor, so a sensor reading is not overwritten. Parse errors are printed and
     * leave the text unchanged.
     */
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        try {
            // 2900: weather detail response
            if (requestCode == 2900) {
                if ((protocol == null) || !"00".equals(protocol.haveOutdoorSensor)) {
                    WeatherBean weatherBean = JSON.parseObject(result, WeatherBean.class);
                    showOutdoorTemp(weatherBean.getTemperature_current());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, and the outdoor text keeps whatever it had.
     */
    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {

    }

    /**
     * Target states for applySwitchState. Any other value keeps the current modes, so nothing is
     * sent.
     */
    final static int MODE_ALL_DAY = 1;
    final static int MODE_QUICK_HEAT = 2;
    final static int MODE_TIMER = 3;
    final static int MODE_CLOSE = 4;

    /**
     * Handles replies for this device only. Any such reply dismisses the loading indicator, but
     * only option code 0 with command type 3 updates state.
     */
    @Override
    public void onHardwareCmd(HardwareCmd hardwareCmd) {
        try {
            if (device.getId().equals(hardwareCmd.deviceId)) {
                super.dismissLoading();

                if (hardwareCmd.optionCode == 0) {
                    // The type is read as a decimal number from characters 6 and 7 of the data, so
                    // data with "03" there gives 3.
                    int cmdType = Integer.parseInt(hardwareCmd.data.substring(6, 8));
                    switch (cmdType) {
                        case 3://get all status
                            protocol = HMJDProtocol.parse(hardwareCmd.data);

                            // Logs every declared field of the parsed status. Any reflection
                            // failure is swallowed so the update below still runs.
                            try {
                                Field[] fields = HMJDProtocol.class.getDeclaredFields();
                                for (Field f : fields) {
                                    Logger.debug("devlog:" + f.getName() + ":" + (f.get(protocol) == null ? "null" : f.get(protocol).toString()));
                                }
                            } catch (Exception e) {
                            }


                            ((MainControlActivity) getActivity()).setProtocol(protocol);
                            // The host activity, which must be a MainControlActivity, has already
                            // received the new status; the views are redrawn after that.
                            updateView();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Lists seven weekdays. Picking entry i calls selectWeekday(i), so the first entry is weekday
     * 1.
     */
    void showWeekPicker() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build().setCancelable(true);
        int[] weekdays = {R.string.week_1, R.string.week_2, R.string.week_3, R.string.week_4, R.string.week_5, R.string.week_6, R.string.week_7};
        for (int i = 0; i < weekdays.length; i++) {
            actionSheetDialog.addSheetItem(getString(weekdays[i]), ActionSheetDialog.SheetItemColor.Black, new WeekdaySheetItemListener(i));
        }
        actionSheetDialog.show();
    }


    /**
     * Entry point for the mode layouts and switches once onTouch has let the tap through.
     */
    @Override
    public void onClick(final View v) {
        // When locked, the layouts only show the lock dialog. A switch has already toggled, so it
        // shows a dialog whose button flips it back.
        if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            if (v.getId() == R.id.ll_zero_cold_water_function_mode || v.getId() == R.id.ll_zcw_config) {
                showLockedDialog();
            } else {
                showLockedSwitchDialog((SwitchView) v);
            }
        } else if (protocol != null && ((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
            if (!protocol.isOn) {
                showToast(R.string.tip_power_on);
            } else {
                // The sheet lists the three modes and Close, each marked from the current flags,
                // and Close is marked when no mode is on. Each pick goes to applySwitchState.
                if (v.getId() == R.id.ll_zero_cold_water_function_mode) {
                    ActionSheetDialog dialog = new ActionSheetDialog(context)
                            .build().setCancelable(true);
                    dialog.addSheetItem(getString(R.string.zcw_all_day_mode), ActionSheetDialog.SheetItemColor.Black,
                            Gravity.START | Gravity.CENTER_VERTICAL, functionModeTitle.getTextSize(), R.drawable.ic_zcw_all_day_mode, true, protocol.isZeroColdWaterFunctionMode, new ActionSheetOptionListener())
                            .addSheetItem(getString(R.string.zcw_quick_heat_mode), ActionSheetDialog.SheetItemColor.Black,
                                    Gravity.START | Gravity.CENTER_VERTICAL, functionModeTitle.getTextSize(), R.drawable.ic_zcw_quick_heat_mode, true, protocol.isZeroColdWaterQuickHeatMode, new ActionSheetTempListener())
                            .addSheetItem(getString(R.string.zcw_timer_mode), ActionSheetDialog.SheetItemColor.Black,
                                    Gravity.START | Gravity.CENTER_VERTICAL, functionModeTitle.getTextSize(), R.drawable.ic_zcw_timer_mode, true, protocol.isZeroColdWaterScheduleMode, new ActionSheetTimerListener())
                            .addSheetItem(getString(R.string.zcw_close), ActionSheetDialog.SheetItemColor.Black,
                                    Gravity.START | Gravity.CENTER_VERTICAL, functionModeTitle.getTextSize(), R.drawable.ic_zcw_close, true,
                                    !protocol.isZeroColdWaterFunctionMode && !protocol.isZeroColdWaterQuickHeatMode && !protocol.isZeroColdWaterScheduleMode,
                                    new ActionSheetModeListener());
                    dialog.show();
                } else if (v.getId() == R.id.ll_zcw_config) {
                    openZeroColdWaterConfig();
                } else {
                    // Every other view with this listener is one of the mode switches, so the cast
                    // holds. checked is the state the tap has already set.
                    SwitchView switchView = (SwitchView) v;
                    boolean checked = switchView.isChecked();
                    HMJDProtocol.Status status = null;
                    long delay = 0;

                    switch (v.getId()) {
                        // Turning the master switch off turns off each active mode, 500 ms apart:
                        // with all-day and schedule on, all-day off goes at 0 ms and schedule off
                        // at 500 ms. Turning it on is undone at once and sends nothing, since
                        // status stays null.
                        case R.id.sv_zero_cold_water_function_mode:
                            if (!checked) {
                                if (protocol.isZeroColdWaterFunctionMode) {
                                    functionModeSwitch.postDelayed(new SetFunctionModeDelayTask(), delay);
                                    delay += 500;
                                    functionModeSwitch.setChecked(false);
                                }
                                if (protocol.isZeroColdWaterQuickHeatMode) {
                                    quickHeatSwitch.postDelayed(new SetQuickHeatModeDelayTask(), delay);
                                    delay += 500;
                                    quickHeatSwitch.setChecked(false);
                                }
                                if (protocol.isZeroColdWaterScheduleMode) {
                                    timerSwitch.postDelayed(new SetScheduleModeDelayTask(), delay);
                                    delay += 500;
                                    timerSwitch.setChecked(false);
                                }
                            } else {
                                switchView.setChecked(false);
                            }
                            break;

                        // Turning all-day on first turns off the other active modes, 500 ms apart,
                        // and then sends all-day on after the summed delay. With quick heat and
                        // schedule active, that is quick heat off at 0, schedule off at 500 and
                        // all-day on at 1000. Turning it off sends only its own off at 0.
                        case R.id.sv_zcw_all_day_mode:
                            if (checked) {
                                if (protocol.isZeroColdWaterQuickHeatMode) {
                                    quickHeatSwitch.postDelayed(new SetQuickHeatModeDelayTask(), delay);
                                    delay += 500;
                                    quickHeatSwitch.setChecked(false);
                                }
                                if (protocol.isZeroColdWaterScheduleMode) {
                                    timerSwitch.postDelayed(new SetScheduleModeDelayTask(), delay);
                                    delay += 500;
                                    timerSwitch.setChecked(false);
                                }
                            }
                            status = HMJDProtocol.Status.isZeroColdWaterFunctionMode;
                            break;

                        // Same pattern for quick heat: active all-day and schedule modes are
                        // turned off before it is switched on.
                        case R.id.sv_zcw_quick_heat_mode:
                            if (checked) {
                                if (protocol.isZeroColdWaterFunctionMode) {
                                    functionModeSwitch.postDelayed(new SetFunctionModeDelayTask(), delay);
                                    delay += 500;
                                    functionModeSwitch.setChecked(false);
                                }
                                if (protocol.isZeroColdWaterScheduleMode) {
                                    timerSwitch.postDelayed(new SetScheduleModeDelayTask(), delay);
                                    delay += 500;
                                    timerSwitch.setChecked(false);
                                }
                            }
                            status = HMJDProtocol.Status.isZeroColdWaterQuickHeatMode;
                            break;

                        // Same pattern for the schedule mode. With all-day and quick heat active,
                        // switching it on sends all-day off at 0, quick heat off at 500 and
                        // schedule on at 1000.
                        case R.id.sv_zcw_timer_mode:
                            if (checked) {
                                if (protocol.isZeroColdWaterFunctionMode) {
                                    functionModeSwitch.postDelayed(new SetFunctionModeDelayTask(), delay);
                                    delay += 500;
                                    functionModeSwitch.setChecked(false);
                                }
                                if (protocol.isZeroColdWaterQuickHeatMode) {
                                    quickHeatSwitch.postDelayed(new SetQuickHeatModeDelayTask(), delay);
                                    delay += 500;
                                    quickHeatSwitch.setChecked(false);
                                }
                            }
                            status = HMJDProtocol.Status.isZeroColdWaterScheduleMode;
                            break;

                        // Boost is sent at 0 delay and touches no other mode.
                        case R.id.sv_zcw_boost_mode:
                            status = HMJDProtocol.Status.isZeroColdWaterBoostSwitch;
                            break;

                        default:
                            break;
                    }

                    // The master switch is recomputed from the three switches after the changes
                    // above.
                    zeroColdWaterSwitch.setChecked(functionModeSwitch.isChecked() || quickHeatSwitch.isChecked() || timerSwitch.isChecked());

                    if (status != null) {
                        zeroColdWaterSwitch.postDelayed(new SetStatusTask(status, checked), delay);
                    }
                }
            }
        }
    }

    /**
     * Moves the device to one mode or none by sending only the flags that differ from protocol,
     * 1000 ms apart, in the order all-day, quick heat, schedule. With quick heat on and
     * MODE_ALL_DAY chosen, all-day on goes at 0 ms and quick heat off at 1000 ms, and the schedule
     * flag is unchanged. protocol must be set.
     */
    void applySwitchState(int state) {
        long delay = 0;
        boolean functionMode = false;
        boolean quickHeatMode = false;
        boolean timerMode = false;

        switch (state) {
            case MODE_ALL_DAY:
                functionMode = true;
                break;
            case MODE_QUICK_HEAT:
                quickHeatMode = true;
                break;
            case MODE_TIMER:
                timerMode = true;
                break;
            case MODE_CLOSE:
                break;
            // Unknown state values copy the current flags, so no comparison below differs and
            // nothing is posted.
            default:
                functionMode = protocol.isZeroColdWaterFunctionMode;
                quickHeatMode = protocol.isZeroColdWaterQuickHeatMode;
                timerMode = protocol.isZeroColdWaterScheduleMode;
                break;
        }

        if (functionMode != protocol.isZeroColdWaterFunctionMode) {
            functionModeSwitch.postDelayed(new SetFunctionModeValueTask(functionMode), delay);
            delay += 1000;
        }

        if (quickHeatMode != protocol.isZeroColdWaterQuickHeatMode) {
            quickHeatSwitch.postDelayed(new QuickHeatSwitchRunnable(quickHeatMode), delay);
            delay += 1000;
        }

        if (timerMode != protocol.isZeroColdWaterScheduleMode) {
            timerSwitch.postDelayed(new TimerSwitchRunnable(timerMode), delay);
            delay += 1000;

            // When the schedule flag was on and changes, the all-day value is sent again after the
            // schedule command. With the schedule on and MODE_CLOSE chosen, schedule off goes at 0
            // and all-day off again at 1000 ms.
            if (protocol.isZeroColdWaterScheduleMode) {
                functionModeSwitch.postDelayed(new TimerFunctionSwitchRunnable(functionMode), delay);
            }
        }
    }

    /**
     * Fixed title and message strings. The dialog button flips the switch back to undo the tap.
     */
    private void showLockedSwitchDialog(final SwitchView switchView) {
        DialogUtil.createAlertDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备",
                new LockedSwitchDialogListener(switchView)).show();
    }

    /**
     * Same alert as the switch version, but its listener does nothing on the button.
     */
    private void showLockedDialog() {
        DialogUtil.createAlertDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备",
                new LockedDialogListener()).show();
    }

    /**
     * Gates taps on the mode controls. It returns true, consuming the touch, when the device is
     * not ready or is off (with a tip), so no toggle or click follows. With no status the case
     * falls through to default and the tap proceeds, as it does for other views.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.ll_zero_cold_water_function_mode:
            case R.id.sv_zero_cold_water_function_mode:
            case R.id.sv_zcw_all_day_mode:
            case R.id.sv_zcw_quick_heat_mode:
            case R.id.sv_zcw_timer_mode:
            case R.id.ll_zcw_config:
            case R.id.sv_zcw_boost_mode:
                if (protocol != null) {
                    if (!((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                        return true;
                    } else {
                        if (!protocol.isOn) {
                            showToast(R.string.tip_power_on);
                            return true;
                        }
                        return false;
                    }
                }
            default:
                return false;
        }
    }

    /**
     * VOOMA timer entry, which goes straight to schedule mode through applySwitchState.
     */
    class Timing24HoursClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            applySwitchState(MODE_TIMER);
        }
    }

    /**
     * Each of the three delay tasks sends one mode flag off. onClick posts them on the switch
     * views with staggered delays; this one clears all-day.
     */
    class SetFunctionModeDelayTask implements Runnable {
        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(false));
        }
    }

    /**
     * Clears quick heat when posted by onClick.
     */
    class SetQuickHeatModeDelayTask implements Runnable {
        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterQuickHeatMode.getProtocol(false));
        }
    }

    /**
     * Clears the schedule mode when posted by onClick.
     */
    class SetScheduleModeDelayTask implements Runnable {
        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterScheduleMode.getProtocol(false));
        }
    }

    /**
     * Undoes a switch toggle that was made while the device is locked.
     */
    class LockedSwitchDialogListener implements DialogInterface.OnClickListener {
        private final SwitchView switchView;

        LockedSwitchDialogListener(SwitchView switchView) {
            this.switchView = switchView;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switchView.setChecked(!switchView.isChecked());
        }
    }

    /**
     * The button only closes the dialog.
     */
    class LockedDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * Close item of the mode sheet. which is ignored because each item has its own listener.
     */
    class ActionSheetModeListener implements ActionSheetDialog.OnSheetItemClickListener {

        @Override
        public void onClick(int which) {
            applySwitchState(MODE_CLOSE);
        }
    }

    /**
     * Timer item of the mode sheet.
     */
    class ActionSheetTimerListener implements ActionSheetDialog.OnSheetItemClickListener {

        @Override
        public void onClick(int which) {
            applySwitchState(MODE_TIMER);
        }
    }

    /**
     * The value tasks posted by applySwitchState send a flag with its target value, not always
     * off; this one sends all-day.
     */
    class SetFunctionModeValueTask implements Runnable {
        private final boolean functionMode;

        SetFunctionModeValueTask(boolean functionMode) {
            this.functionMode = functionMode;
        }

        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(functionMode));
        }
    }

    /**
     * Sends quick heat with its target value.
     */
    class QuickHeatSwitchRunnable implements Runnable {
        private final boolean quickHeatMode;

        QuickHeatSwitchRunnable(boolean quickHeatMode) {
            this.quickHeatMode = quickHeatMode;
        }

        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterQuickHeatMode.getProtocol(quickHeatMode));
        }
    }

    /**
     * Sends the schedule flag with its target value.
     */
    class TimerSwitchRunnable implements Runnable {
        private final boolean timerMode;

        TimerSwitchRunnable(boolean timerMode) {
            this.timerMode = timerMode;
        }

        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterScheduleMode.getProtocol(timerMode));
        }
    }

    /**
     * Resends the all-day value after a schedule change in applySwitchState.
     */
    class TimerFunctionSwitchRunnable implements Runnable {
        private final boolean functionMode;

        TimerFunctionSwitchRunnable(boolean functionMode) {
            this.functionMode = functionMode;
        }

        @Override
        public void run() {
            sendCommand(HMJDProtocol.Status.isZeroColdWaterFunctionMode.getProtocol(functionMode));
        }
    }

    /**
     * All-day item of the mode sheet.
     */
    class ActionSheetOptionListener implements ActionSheetDialog.OnSheetItemClickListener {

        @Override
        public void onClick(int which) {
            applySwitchState(MODE_ALL_DAY);
        }
    }

    /**
     * Quick-heat item of the mode sheet.
     */
    class ActionSheetTempListener implements ActionSheetDialog.OnSheetItemClickListener {
        @Override
        public void onClick(int which) {
            applySwitchState(MODE_QUICK_HEAT);
        }
    }

    /**
     * P-mode pager. Swiping to page n loads preset n into the shared grid and remembers n for
     * save.
     */
    class PagerWrapPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectedPMode = position;

            Logger.debug("p_mode pSelected-->" + selectedPMode);
            fillPModeSelection(selectedPMode);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Copies the grid's states into a fresh 24-entry array, flips the tapped hour and writes the
     * result back; tapping hour 4 in preset 1 turns it off. Changes reach the device only on save.
     */
    class PModeItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            hours = timerGridAdapter.getCheckedStates().toArray(new Boolean[24]);
            hours[position] = !hours[position];

            selectionList.clear();
            selectionList.addAll(Arrays.asList(hours));
            if (timerGridAdapter == null) {
                timerGridAdapter = new CheckableListAdapter(context, hourLabels, selectionList);
            } else {
                timerGridAdapter.setCheckedStates(selectionList);
                timerGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the picker position, where index 0 selects weekday 1.
     */
    class WeekdaySheetItemListener implements ActionSheetDialog.OnSheetItemClickListener {
        private final int index;

        WeekdaySheetItemListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(int which) {
            selectWeekday(index);
        }
    }

    /**
     * Sends the tapped mode's command with the value the switch showed when it was tapped.
     */
    class SetStatusTask implements Runnable {
        private final HMJDProtocol.Status status;
        private final boolean checked;

        SetStatusTask(HMJDProtocol.Status status, boolean checked) {
            this.status = status;
            this.checked = checked;
        }

        @Override
        public void run() {
            sendCommand(status.getProtocol(checked));
        }
    }

    /**
     * Hour-grid pager. Page n selects weekday n + 1 and queries it.
     */
    class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectWeekday(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Flips the tapped hour in the adapter's own list, so an hour 7 that was on becomes off.
     * Nothing is sent until save.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            List<Boolean> zone = timerGridAdapter.getCheckedStates();
            zone.set(position, !zone.get(position));
            timerGridAdapter.setCheckedStates(zone);
            timerGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Temperature-segment pager. Swiping to page n selects weekday n + 1, just as the hour-grid
     * pager does.
     */
    class PagerLoggingPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectWeekday(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Opens the editor for slot 4; the listeners below do the same for slots 3, 2 and 1.
     */
    class TempClickListener4 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openAppointmentSetting(4);
        }
    }

    class TempClickListener3 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openAppointmentSetting(3);
        }
    }

    class TempClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openAppointmentSetting(2);
        }
    }

    class TempClickListener1 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openAppointmentSetting(1);
        }
    }

    /**
     * Sends slot 1 with the switch's new on/off. Its times may be the defaults filled in by
     * showTempSchedulePages.
     */
    class TimerSwitchClickListener1 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (protocol != null) {
                // Stores the switch state in the slot before serializing it, so the stored status
                // and the sent command agree. The slot is not null once showTempSchedulePages has
                // run.
                protocol.zeroColdWater4DurationSchedule1.isWork = ((SwitchView) view).isChecked();
                String cmd = HMJDProtocol.Status.zeroColdWater4DurationSchedule1.getProtocol(protocol.zeroColdWater4DurationSchedule1.toString());
                sendCommand(cmd);
            }
        }
    }

    /**
     * Same as slot 1 for slot 2, whose defaults start at 02:01.
     */
    class TimerSwitchClickListener2 implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (protocol != null) {
                protocol.zeroColdWater4DurationSchedule2.isWork = ((SwitchView) view).isChecked();
                String cmd = HMJDProtocol.Status.zeroColdWater4DurationSchedule2.getProtocol(protocol.zeroColdWater4DurationSchedule2.toString());
                sendCommand(cmd);
            }

        }
    }

    /**
     * Confirming only closes the dialog, because updateView has already redrawn the grid from the
     * received schedule.
     */
    class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
}
