/*
 * Drives a gas furnace's heating control screen: it sends user actions to the device as
 * HMJDProtocol commands and redraws the screen from the status the device reports back. A status
 * request from requestStatus comes back through onHardwareCmd, which parses it into the shared
 * protocol field and calls refreshStatus. refreshStatus then updates the mode switches, the
 * temperature controls and, based on protocol.timerType, one of three timer views: the hourly
 * grid, the four-slot temperature timers, or the fixed P mode patterns. Those views share
 * pageViews, pageAdapter and gridAdapter, which are built lazily. Every control first checks the
 * device lock, then checkDeviceReady, then that the device is powered on.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.talvefen.hmjd.gasfurnace.ui.adapter.CheckableListAdapter;
import com.talvefen.hmjd.gasfurnace.ui.adapter.PageViewAdapter;
import com.talvefen.hmjd.gasfurnace.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterAbsProgress;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterLineProgressView;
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

@EFragment(R.layout.fragment_heat)
public class HeatFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        MasterAbsProgress.OnProgressChangeListener {

    /**
     * Last status parsed from the device. It stays null until the first status frame arrives, so
     * most handlers test it before sending anything.
     */
    public HMJDProtocol protocol;

    /**
     * Pages shown by the timer pagers. Which page belongs to the selected weekday or P mode
     * depends on the index; showPModeGrid clears and rebuilds this list on every call.
     */
    List<View> pageViews = new ArrayList<View>();
    @ViewById(R.id.sv_sleep_mode)
    SwitchView sleepModeSwitch;
    @ViewById(R.id.sv_timer_mode)
    SwitchView timerModeSwitch;
    @ViewById(R.id.sv_economics_mode)
    SwitchView economicsModeSwitch;
    @ViewById(R.id.sv_travel_mode)
    SwitchView travelModeSwitch;
    @ViewById(R.id.iv_flameGear)
    ImageView flameGearIcon;
    @ViewById
    TextView travelModeLabel;
    @ViewById
    TextView economicsModeLabel;
    @ViewById
    TextView sleepModeLabel;
    @ViewById(R.id.tv_timer_mode)
    TextView timerModeText;
    @ViewById(R.id.tv_week)
    TextView weekText;
    @ViewById(R.id.iv_week_1)
    ImageView weekIcon1;
    @ViewById(R.id.iv_week_2)
    ImageView weekIcon2;
    @ViewById(R.id.iv_week_3)
    ImageView weekIcon3;
    @ViewById(R.id.iv_week_4)
    ImageView weekIcon4;
    @ViewById(R.id.iv_week_5)
    ImageView weekIcon5;
    @ViewById(R.id.iv_week_6)
    ImageView weekIcon6;
    @ViewById(R.id.iv_week_7)
    ImageView weekIcon7;
    @ViewById(R.id.tv_p_mode)
    TextView pModeText;
    @ViewById(R.id.iv_p_0)
    ImageView pIcon0;
    @ViewById(R.id.iv_p_1)
    ImageView pIcon1;
    @ViewById(R.id.iv_p_2)
    ImageView pIcon2;
    @ViewById(R.id.iv_p_3)
    ImageView pIcon3;
    @ViewById(R.id.iv_p_4)
    ImageView pIcon4;
    @ViewById(R.id.iv_p_5)
    ImageView pIcon5;
    /**
     * Holds the 24 strings "0" to "23" added in initData. These are the cell labels for both the
     * hourly grid and the P mode grid.
     */
    private List<String> weekNames = new ArrayList<String>();
    /**
     * Filled from the seven injected weekday icons in initViews. selectWeekday uses index i for
     * weekday i + 1.
     */
    private ImageView[] weekIcons = new ImageView[7];
    private ImageView[] pModeIcons = new ImageView[6];
    /**
     * One-based weekday from 1 to 7. Pages and icons use it as selectedWeekday - 1, and timerQuery
     * and the saved timer24 use it directly.
     */
    private int selectedWeekday = 1;
    private ToolAgent toolAgent;
    /**
     * Enabled colour of the timer mode label. It is captured before refreshStatus may grey the
     * label, so the label can be restored when timers become available.
     */
    private int defaultTextColor;
    @ViewById(R.id.btn_power)
    Button powerButton;
    @ViewById(R.id.vp)
    ViewPager modePager;
    @ViewById(R.id.vp_appointment_timer)
    ViewPager timerPager;
    @ViewById(R.id.textView2)
    TextView warmthWaterLabel;
    @ViewById(R.id.tv_power_off)
    TextView powerOffLabel;

    /**
     * Created once and attached to whichever pager asks for it first: timerPager in
     * showTimerTemps, modePager in the grid methods.
     */
    PageViewAdapter pageAdapter;
    CheckableListAdapter gridAdapter;
    /**
     * Copy of the last timer24 shown in the grid. refreshStatus compares it with a newly reported
     * schedule to decide whether to warn the user.
     */
    private HMJDProtocol.HMJDTimer24 currentTimer24 = new HMJDProtocol.HMJDTimer24();
    /**
     * Hourly on/off pattern of the current P mode. Entries stay null until fillPModeSlots first
     * sets a pattern for a mode from 0 to 5.
     */
    Boolean[] pModeSlots = new Boolean[24];
    int selectedPMode = 0;
    List<Boolean> slotList = new ArrayList<>();
    @ViewById(R.id.ll_mode)
    View modeLayout;
    @ViewById(R.id.ll_appointment)
    View appointmentLayout;
    @ViewById(R.id.ll_date)
    View dateLayout;
    @ViewById(R.id.ll_p_mode)
    LinearLayout pModeLayout;
    @ViewById(R.id.bt_mode)
    Button modeButton;
    @ViewById(R.id.bt_appointment)
    Button appointmentButton;
    @ViewById(R.id.tv_outdoor)
    TextView outdoorTempText;
    @ViewById(R.id.iv_flowSwitch)
    ImageView flowSwitchIcon;
    @ViewById(R.id.iv_warmthType)
    ImageView warmthTypeIcon;
    @ViewById(R.id.tv_warmthTemp)
    TextView warmthTempText;
    @ViewById(R.id.lp_warmthWaterTemp)
    MasterLineProgressView warmthWaterProgress;
    @ViewById(R.id.ll_appointment_timer)
    View appointmentTimerLayout;
    @ViewById(R.id.ll_appointment_timer_gird)
    View timerGridLayout;
    @ViewById(R.id.bt_save)
    Button saveButton;

    @Override
    protected void initData() {

        // The superclass runs first so that its setup, such as context, exists before ToolAgent is
        // built from the activity.
        super.initData();

        // The hour labels are built once here. initViews and the grid adapters depend on weekNames
        // already holding all 24 entries.
        for (int i = 0; i < 24; i++) {
            weekNames.add(i + "");
        }

        toolAgent = new ToolAgent(getActivity());
        // This fragment receives the agent's results through OnFetchDataSuccess and
        // OnFetchDataFailed, so the same instance must be unregistered in onDestroyView.
        toolAgent.registerAPIListener(this);
        // Starts the weather request whose result OnFetchDataSuccess may show as the outdoor
        // temperature.
        toolAgent.getWeatherDetail("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so the agent stops calling into a fragment
        // whose views are gone.
        toolAgent.unRegisterAPIListener(this);
    }

    @Override
    protected void initViews() {

        // The screen always opens on the mode tab; the appointment tab is shown only after
        // bt_appointment is clicked.
        modeLayout.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.GONE);

        weekIcons[0] = weekIcon1;
        weekIcons[1] = weekIcon2;
        weekIcons[2] = weekIcon3;
        weekIcons[3] = weekIcon4;
        weekIcons[4] = weekIcon5;
        weekIcons[5] = weekIcon6;
        weekIcons[6] = weekIcon7;

        pModeIcons[0] = pIcon0;
        pModeIcons[1] = pIcon1;
        pModeIcons[2] = pIcon2;
        pModeIcons[3] = pIcon3;
        pModeIcons[4] = pIcon4;
        pModeIcons[5] = pIcon5;

        // Read before refreshStatus can set the grey hint colour, so it holds the label's enabled
        // colour.
        defaultTextColor = timerModeText.getCurrentTextColor();
        // The progress view gets both listeners. onTouch can block a drag while the device is not
        // ready or is off, and onWarmthChanged sends the final value.
        warmthWaterProgress.setOnTouchListener(this);
        warmthWaterProgress.setOnProgressChangeListener(this);

        travelModeSwitch.setOnClickListener(this);
        economicsModeSwitch.setOnClickListener(this);
        sleepModeSwitch.setOnClickListener(this);
        timerModeSwitch.setOnClickListener(this);

        // The switches also get onTouch. Touches rejected there are consumed, so the switch does
        // not toggle and onClick does not send a command.
        travelModeSwitch.setOnTouchListener(this);
        economicsModeSwitch.setOnTouchListener(this);
        sleepModeSwitch.setOnTouchListener(this);
        timerModeSwitch.setOnTouchListener(this);

        setupVendorViews();

        // A status may have been parsed before the views existed; this draws it at once instead of
        // waiting for the next device frame.
        if (protocol != null) {
            refreshStatus();
        }
    }

    /**
     * Applies vendor-specific view setup. Only VOOMA changes anything: a digital font on the
     * temperature text and a click handler on a view found by name.
     */
    private void setupVendorViews() {

        switch (VenderUtil.getAppVender()) {
            case VOOMA:
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        "digital-7.ttf");
                warmthTempText.setTypeface(typeface);

                // The view is looked up by resource name, so a layout without it throws. The
                // exception is printed and skipped so the rest of initViews still runs.
                try {
                    findViewByName("vooma_timer_mode_ll").setOnClickListener(new TimingModeClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Asks for the full device status. The reply arrives asynchronously in onHardwareCmd, which
     * updates protocol and the screen.
     */
    @Override
    public void requestStatus() {
        Logger.debug("--------------->getAllStatus");
        sendCommand(HMJDProtocol.getAllStatus());
    }

    @Click({R.id.bt_reduce, R.id.bt_add, R.id.btn_power, R.id.bt_mode, R.id.bt_appointment, R.id.ll_date, R.id.bt_save})
    void onControlClick(View v) {

        if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            showLockedDialog();
        } else {

            switch (v.getId()) {
                case R.id.bt_reduce:

                    // Temperature steps need a parsed status, a ready device and power on. The
                    // command carries the reported warmthTemp minus one, so for example 45 becomes
                    // 45 - 1 = 44 sent to the device.
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                showWeekPicker();
                            } else {
                                if (protocol != null) {
                                    sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, protocol.warmthTemp - 1));
                                }
                            }
                        }
                    }
                    break;

                case R.id.bt_add:
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                showWeekPicker();
                            } else {
                                if (protocol != null) {
                                    // Same as the reduce button, but sends warmthTemp + 1. The
                                    // screen changes only when the device reports the new value
                                    // back.
                                    sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, protocol.warmthTemp + 1));
                                }
                            }
                        }
                    }
                    break;

                case R.id.btn_power:

                    if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                        showWeekPicker();
                    } else {
                        // With a known status the command toggles isOn. With no status yet, it can
                        // only send power on, and it skips the readiness check because
                        // checkDeviceReady needs the protocol.
                        if (protocol != null) {
                            if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                                if (protocol.isOn) {
                                    sendCommand(HMJDProtocol.Status.isOn
                                            .getProtocol(false));
                                } else {
                                    sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                                }
                            }
                        } else {
                            sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                        }
                    }

                    break;
                // Switches to the mode tab by swapping the two tab colours and hiding the
                // appointment-only date row, P mode row and save button.
                case R.id.bt_mode:
                    modeLayout.setVisibility(View.VISIBLE);
                    appointmentLayout.setVisibility(View.GONE);

                    modeButton.setTextColor(getResources().getColor(R.color.white));
                    appointmentButton.setTextColor(getResources().getColor(R.color.main_color));
                    modeButton.setBackgroundColor(getResources().getColor(R.color.main_color));
                    appointmentButton.setBackgroundColor(getResources().getColor(R.color.white));

                    dateLayout.setVisibility(View.GONE);
                    pModeLayout.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    break;
                case R.id.bt_appointment:

                    modeLayout.setVisibility(View.GONE);
                    appointmentLayout.setVisibility(View.VISIBLE);

                    modeButton.setTextColor(getResources().getColor(R.color.main_color));
                    appointmentButton.setTextColor(getResources().getColor(R.color.white));
                    modeButton.setBackgroundColor(getResources().getColor(R.color.white));
                    appointmentButton.setBackgroundColor(getResources().getColor(R.color.main_color));


                    // Chooses the appointment layout from timerType. "01" is the weekly grid with
                    // a date row, "02" is a single grid, "03" is weekly temperature timers, "04"
                    // is single temperature timers and "05" is P mode. Any other value leaves
                    // these layouts as they were.
                    if (protocol != null && protocol.timerType != null) {
                        Logger.debug("p_mode termType-->" + protocol.timerType);

                        if (protocol.timerType.equals("01")) {
                            timerGridLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.VISIBLE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.VISIBLE);
                            // Selecting the current weekday again re-sends timerQuery, so the grid
                            // is refreshed with that day's schedule from the device.
                            selectWeekday(selectedWeekday - 1);
                        } else if (protocol.timerType.equals("02")) {
                            timerGridLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.VISIBLE);
                        } else if (protocol.timerType.equals("03")) {
                            timerGridLayout.setVisibility(View.GONE);
                            appointmentTimerLayout.setVisibility(View.VISIBLE);
                            dateLayout.setVisibility(View.VISIBLE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.GONE);
                            selectWeekday(selectedWeekday - 1);
                        } else if (protocol.timerType.equals("04")) {
                            timerGridLayout.setVisibility(View.GONE);
                            appointmentTimerLayout.setVisibility(View.VISIBLE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.GONE);
                        } else if (protocol.timerType.equals("05")) {
                            timerGridLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.VISIBLE);
                            saveButton.setVisibility(View.VISIBLE);
                            showPModeGrid();
                        }
                    }

                    break;
                case R.id.ll_date:
                    showWeekPicker();
                    break;
                // Saving follows the same lock, readiness and power checks as the temperature
                // buttons. In P mode it sends only the chosen mode index; otherwise it sends the
                // 24 hourly states for the selected weekday.
                case R.id.bt_save:
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                showWeekPicker();
                            } else {

                                if (protocol != null && protocol.timerType.equals("05")) {
                                    Logger.debug("p_mode send-->" + modePager.getCurrentItem());
                                    sendCommand(HMJDProtocol.Status.pMode.getProtocol(
                                            selectedPMode));
                                } else {

                                    HMJDProtocol.HMJDTimer24 hmjdTimer24 = new HMJDProtocol.HMJDTimer24();
                                    // toArray fills the new timer's times array in place with the
                                    // grid's checked states in hour order, when the array has room
                                    // for all of them.
                                    gridAdapter.getCheckedStates().toArray(hmjdTimer24.times);
                                    hmjdTimer24.weekday = selectedWeekday;

                                    if (protocol != null) {
                                        sendCommand(HMJDProtocol.Status.timer24.getProtocol(hmjdTimer24));
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Redraws the screen from protocol. Any exception is logged and ends the update, so views
     * after the failing step keep their old state until the next status arrives.
     */
    private void refreshStatus() {

        try {
            if (protocol != null) {

                // A flowSwitch of "00" highlights the shower icon and dims the heating icon; any
                // other value does the reverse.
                if (protocol.flowSwitch.equals("00")) {
                    flowSwitchIcon.setImageResource(R.drawable.device_shower_status);
                    warmthTypeIcon.setImageResource(R.drawable.device_heating_status_disable);
                } else {
                    flowSwitchIcon.setImageResource(R.drawable.device_shower_status_disable);
                    warmthTypeIcon.setImageResource(R.drawable.device_heating_status);
                }

                warmthWaterProgress.setProgress(protocol.warmthTemp);

                travelModeSwitch.setState(protocol.isTravelMode);
                economicsModeSwitch.setState(protocol.isEconomicalMode);
                sleepModeSwitch.setState(protocol.isSleepMode);
                timerModeSwitch.setState(protocol.isTimerMode);

                // Unsupported modes are made unclickable and greyed. Nothing here re-enables them,
                // so once disabled they stay disabled for the life of this view.
                if (!protocol.hasTravelMode()) {
                    travelModeSwitch.setClickable(false);
                    travelModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }

                if (!protocol.hasEconomicsMode()) {
                    economicsModeSwitch.setClickable(false);
                    economicsModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }

                if (!protocol.hasSleepMode()) {
                    sleepModeSwitch.setClickable(false);
                    sleepModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }

                // The sensor value is shown only when haveOutdoorSensor is "00". For example, a
                // raw 45 is shown as 25. In that case OnFetchDataSuccess does not overwrite it
                // with weather data.
                if ("00".equals(protocol.haveOutdoorSensor)) {
                    //数值-20（偏移量）
                    showOutdoorTemp(String.valueOf(protocol.outdoorTemp - 20));
                }

                switch (VenderUtil.getAppVender()) {
                    case VOOMA:
                        // On VOOMA the temperature text stays visible when the device is off. The
                        // selected states follow isOn instead, and the flame icon has only two
                        // states.
                        if (protocol.isOn) {
                            powerButton.setText(R.string.power_off);
                        } else {
                            powerButton.setText(R.string.power_on);
                        }

                        warmthTempText.setText("" + protocol.warmthWaterTemp);
                        warmthTempText.setVisibility(View.VISIBLE);
                        warmthWaterLabel.setVisibility(View.VISIBLE);
                        powerOffLabel.setVisibility(View.GONE);

                        powerButton.setSelected(protocol.isOn);
                        warmthTempText.setSelected(protocol.isOn);
                        warmthWaterLabel.setSelected(protocol.isOn);
                        outdoorTempText.setSelected(protocol.isOn);

                        flameGearIcon.setImageResource(protocol.isFlame ? R.drawable.icon_jieduan_0 : R.drawable.icon_huooff);
                        break;
                    default:

                        // For ANJ the slider's maximum depends on warmthType: 80 when it is "00",
                        // otherwise 60.
                        if (VenderUtil.ANJ.isAppVender()) {
                            if (protocol.warmthType.equals("00")) {
                                warmthWaterProgress.setMaxProgress(80);
                            } else {
                                warmthWaterProgress.setMaxProgress(60);
                            }
                        }

                        int[] iconRes = {R.drawable.icon_jieduan_0, R.drawable.icon_jieduan_1, R.drawable.icon_jieduan_2, R.drawable.icon_jieduan_3, R.drawable.icon_jieduan_4, R.drawable.icon_jieduan_5, R.drawable.icon_jieduan_6};
                        // flameGear indexes the seven stage icons, so gear 2 shows icon_jieduan_2.
                        // A gear outside 0 to 6 leaves the previous icon in place.
                        if (protocol.isFlame) {

                            if (protocol.flameGear >= 0 && protocol.flameGear < iconRes.length) {
                                flameGearIcon.setImageResource(iconRes[protocol.flameGear]);
                            }
                        } else {
                            flameGearIcon.setImageResource(R.drawable.icon_huooff);
                        }

                        powerButton.setText(protocol.isOn ? R.string.power_off
                                : R.string.power_on);
                        // When off, the water temperature and its label are hidden and the
                        // power-off label takes their place.
                        if (protocol.isOn) {
                            powerButton.setSelected(true);
                            warmthTempText.setText("" + protocol.warmthWaterTemp);
                            warmthTempText.setVisibility(View.VISIBLE);
                            warmthWaterLabel.setVisibility(View.VISIBLE);
                            powerOffLabel.setVisibility(View.GONE);
                        } else {
                            powerButton.setSelected(false);
                            warmthTempText.setVisibility(View.GONE);
                            warmthWaterLabel.setVisibility(View.GONE);
                            powerOffLabel.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // A timerType of "00" means no timer support. The appointment tab is hidden, the
                // timer switch made unclickable and its label greyed; any other type restores all
                // three.
                boolean isTimerEnabled = !protocol.timerType.equals("00");
                appointmentButton.setVisibility(isTimerEnabled ? View.VISIBLE : View.GONE);
                timerModeSwitch.setClickable(isTimerEnabled);
                timerModeText.setTextColor(isTimerEnabled ? defaultTextColor : getResources().getColor(R.color.text_grey_hint_unenable));

                // VOOMA skips the timer views entirely; other vendors refresh the view that
                // matches timerType.
                if (!VenderUtil.VOOMA.isAppVender()) {
                    if (protocol.timerType.equals("03") || protocol.timerType.equals("04")) {
                        showTimerTemps();
                    } else if (protocol.timerType.equals("05")) {
                        showPModeGrid();
                    } else {

                        // Runs only when the last grid shown is for the selected weekday. It
                        // compares three joined strings: the schedule last shown, the user's
                        // unsaved grid edits, and the newly reported schedule.
                        if (currentTimer24 != null && currentTimer24.weekday == selectedWeekday) {
                            List<Boolean> currentCheckedList = Arrays.asList(currentTimer24.times);
                            List<Boolean> selectCheckedList = gridAdapter.getCheckedStates();
                            List<Boolean> protocalCheckedList = Arrays.asList(protocol.timer24.times);

                            String current = DeviceTypes.joinStates(currentCheckedList);
                            String select = DeviceTypes.joinStates(selectCheckedList);
                            // This local String named protocol hides the field only inside this
                            // block.
                            String protocol = DeviceTypes.joinStates(protocalCheckedList);

                            // The dialog appears only when the reported schedule differs from both
                            // what was shown and what the user has edited. Confirming your own
                            // save therefore does not trigger it.
                            if (!current.equals(protocol) && !select.equals(protocol)) {
                                DialogUtil.confirmDialog(getActivity(), getString(R.string.new_timer_come), new ConfirmClickListener(this)).show();
                            }

                        }

                        // Runs after the comparison because it overwrites currentTimer24 and the
                        // grid states with the reported schedule.
                        showTimerGrid();
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Opens the appointment editor for one of the four temperature timers. timerType 1 to 4
     * selects timer1 to timer4 and prefills its times and temperature; any other number opens the
     * editor without prefill.
     */
    void openTimerSettings(int timerType) {
        AppointmentSettingActivity_.AppointmentSettingActivityIntentBuilder builder = AppointmentSettingActivity_.intent(getActivity()).socketDevice(device).zone(selectedWeekday).warmthType(protocol.warmthType);

        builder.timerType(timerType);
        if (protocol != null) {
            HMJDProtocol.HMJDTimer4 timer4 = null;
            switch (timerType) {
                case 1:
                    timer4 = protocol.timer1;
                    break;
                case 2:
                    timer4 = protocol.timer2;
                    break;
                case 3:
                    timer4 = protocol.timer3;
                    break;
                case 4:
                    timer4 = protocol.timer4;
                    break;
            }
            if (timer4 != null) {
                // Fields are zero-padded to two digits, so an hour of 7 is passed as "07".
                builder.startHour(String.format("%02d", timer4.startHour));
                builder.startMinute(String.format("%02d", timer4.startMinute));
                builder.endHour(String.format("%02d", timer4.endHour));
                builder.endMinute(String.format("%02d", timer4.endMinute));
                builder.selectedTemp(String.valueOf(timer4.temp));
            }
        }
        builder.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showTimerTemps() {
        // Type "03" keeps one page per weekday; other types use a single page. pageViews is filled
        // only while empty, so its page count comes from the first call that fills it.
        int pageCount = protocol.timerType.equals("03") ? 7 : 1;

        if (pageViews.isEmpty()) {
            for (int i = 0; i < pageCount; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_temp, null);
                pageViews.add(view);
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            timerPager.setAdapter(pageAdapter);
        }

        timerPager.setOnPageChangeListener(new PageChangeListener(this));


        // Views are looked up on the selected weekday's page, so selectedWeekday must not exceed
        // the number of pages built.
        TextView time1Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_1);
        TextView time2Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_2);
        TextView time3Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_3);
        TextView time4Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.time_4);

        TextView temp1Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_1);
        TextView temp2Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_2);
        TextView temp3Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_3);
        TextView temp4Text = (TextView) pageViews.get(selectedWeekday - 1).findViewById(R.id.temp_4);

        SwitchView timerSwitch1 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_1);
        SwitchView timerSwitch2 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_2);
        SwitchView timerSwitch3 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_3);
        SwitchView timerSwitch4 = (SwitchView) pageViews.get(selectedWeekday - 1).findViewById(R.id.sv_4);

        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp1).setOnClickListener(new Temp1ClickListener(this));
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp2).setOnClickListener(new Temp2ClickListener(this));
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp3).setOnClickListener(new Temp3ClickListener(this));
        pageViews.get(selectedWeekday - 1).findViewById(R.id.ll_temp4).setOnClickListener(new Temp4ClickListener(this));

        if (protocol.timer1 != null) {
            timerSwitch1.setOpened(protocol.timer1.isWork);
            // Shows the range as start, a dash, then end, so 6:30 to 8:00 reads "06:30 - 08 : 00",
            // followed by the temperature with the unit string.
            time1Text.setText(String.format("%02d", protocol.timer1.startHour) + ":" + String.format("%02d", protocol.timer1.startMinute) + " - " + String.format("%02d", protocol.timer1.endHour) + " : " + String.format("%02d", protocol.timer1.endMinute));
            temp1Text.setText(protocol.timer1.temp + getString(R.string.temp_unit));
        } else {
            // A missing timer gets a default stored in protocol (1:00 to 2:00, 50, off), so
            // openTimerSettings later finds a timer to prefill. The page's text views for this
            // timer are not updated in this branch.
            protocol.timer1 = new HMJDProtocol.HMJDTimer4();
            protocol.timer1.startHour = 1;
            protocol.timer1.startMinute = 0;
            protocol.timer1.endHour = 2;
            protocol.timer1.endMinute = 0;
            protocol.timer1.isWork = false;
            protocol.timer1.temp = 50;
        }

        if (protocol.timer2 != null) {
            timerSwitch2.setOpened(protocol.timer2.isWork);
            time2Text.setText(String.format("%02d", protocol.timer2.startHour) + ":" + String.format("%02d", protocol.timer2.startMinute) + " - " + String.format("%02d", protocol.timer2.endHour) + " : " + String.format("%02d", protocol.timer2.endMinute));
            temp2Text.setText(protocol.timer2.temp + getString(R.string.temp_unit));

        } else {
            protocol.timer2 = new HMJDProtocol.HMJDTimer4();
            protocol.timer2.startHour = 2;
            protocol.timer2.startMinute = 1;
            protocol.timer2.endHour = 3;
            protocol.timer2.endMinute = 0;
            protocol.timer2.isWork = false;
            protocol.timer2.temp = 50;
        }

        if (protocol.timer3 != null) {
            timerSwitch3.setOpened(protocol.timer3.isWork);
            time3Text.setText(String.format("%02d", protocol.timer3.startHour) + ":" + String.format("%02d", protocol.timer3.startMinute) + " - " + String.format("%02d", protocol.timer3.endHour) + " : " + String.format("%02d", protocol.timer3.endMinute));
            temp3Text.setText(protocol.timer3.temp + getString(R.string.temp_unit));

        } else {
            protocol.timer3 = new HMJDProtocol.HMJDTimer4();
            protocol.timer3.startHour = 3;
            protocol.timer3.startMinute = 1;
            protocol.timer3.endHour = 4;
            protocol.timer3.endMinute = 0;
            protocol.timer3.isWork = false;
            protocol.timer3.temp = 50;
        }

        if (protocol.timer4 != null) {
            timerSwitch4.setOpened(protocol.timer4.isWork);
            time4Text.setText(String.format("%02d", protocol.timer4.startHour) + ":" + String.format("%02d", protocol.timer4.startMinute) + " - " + String.format("%02d", protocol.timer4.endHour) + " : " + String.format("%02d", protocol.timer4.endMinute));
            temp4Text.setText(protocol.timer4.temp + getString(R.string.temp_unit));

        } else {
            protocol.timer4 = new HMJDProtocol.HMJDTimer4();
            protocol.timer4.startHour = 4;
            protocol.timer4.startMinute = 1;
            protocol.timer4.endHour = 5;
            protocol.timer4.endMinute = 0;
            protocol.timer4.isWork = false;
            protocol.timer4.temp = 50;
        }

        timerSwitch1.setOnClickListener(new Timer1SwitchListener(this));
        timerSwitch2.setOnClickListener(new Timer2SwitchListener(this));
        timerSwitch3.setOnClickListener(new Timer3SwitchListener(this));
        timerSwitch4.setOnClickListener(new Timer4SwitchListener(this));

        // One touch listener instance is shared by all four timer switches on the page.
        PowerCheckTouchListener listener = new PowerCheckTouchListener(this);

        timerSwitch1.setOnTouchListener(listener);
        timerSwitch2.setOnTouchListener(listener);
        timerSwitch3.setOnTouchListener(listener);
        timerSwitch4.setOnTouchListener(listener);
    }

    /**
     * Shows the hourly on/off grid for timer24. There are seven weekday pages for type "01" and
     * one page otherwise, and every page uses the single gridAdapter.
     */
    final void showTimerGrid() {
        int pageCount = protocol.timerType.equals("01") ? 7 : 1;

        // currentTimer24 now refers to the same times array as the protocol. refreshStatus uses it
        // as the baseline for "last shown".
        currentTimer24.weekday = protocol.timer24.weekday;
        currentTimer24.times = protocol.timer24.times;

        // The grid gets a separate ArrayList holding the reported states, not a list view backed
        // by protocol.timer24.times.
        List<Boolean> checkedStateList = new ArrayList<Boolean>();
        checkedStateList.addAll(Arrays.asList(protocol.timer24.times));

        if (gridAdapter == null) {
            gridAdapter = new CheckableListAdapter(context, weekNames, checkedStateList);
        } else {
            gridAdapter.setCheckedStates(checkedStateList);
        }

        if (pageViews.isEmpty()) {
            for (int i = 0; i < pageCount; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);

                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(gridAdapter);
                pageViews.add(view);
            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            modePager.setAdapter(pageAdapter);
        }

        // The adapter and item click listener are set again on the current weekday's page, which
        // covers pages reused from an earlier call.
        GridView gridView = (GridView) pageViews.get(selectedWeekday - 1).findViewById(R.id.gv_timer);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new TabItemClickListener(this));

        modePager.setOnPageChangeListener(new PageChangeListener(this));

    }

    /**
     * Shows the fixed pattern of the device's current P mode. pageViews is cleared and rebuilt as
     * six pages on each call, so a reused pageAdapter is told the data changed.
     */
    private void showPModeGrid() {

        selectedPMode = protocol.pMode;
        Logger.debug("p_mode pSelected-->" + selectedPMode);
        pageViews.clear();

        // The pattern is filled before the pages are built, because a new gridAdapter is created
        // there when none exists yet, and the pages bind to gridAdapter.
        fillPModeSlots(selectedPMode);

        if (pageViews.isEmpty()) {
            for (int i = 0; i < 6; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);
                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(gridAdapter);
                pageViews.add(view);

            }
        }

        if (pageAdapter == null) {
            pageAdapter = new PageViewAdapter(pageViews);
            modePager.setAdapter(pageAdapter);
        } else {
            pageAdapter.notifyDataSetChanged();
        }

        // pMode is used directly as the page index, so only modes 0 to 5 have a page.
        GridView gridView = (GridView) pageViews.get(selectedPMode).findViewById(R.id.gv_timer);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new ListItemClickListener(this));

        modePager.setOnPageChangeListener(new CyclicPageChangeListener(this));

    }

    // Fills the 24 hourly slots with the fixed pattern of the given P mode
    void fillPModeSlots(int pMode) {

        // Highlights the mode's icon and name before the slots are written. A mode outside 0 to 5
        // selects no icon and leaves pModeSlots as it was.
        selectPMode(pMode);

        if (slotList == null)
            slotList = new ArrayList<>();

        switch (pMode) {
            case 0:
                // Mode 0 turns on all 24 hours.
                for (int i = 0; i < pModeSlots.length; i++) {
                    pModeSlots[i] = true;
                }
                break;
            case 1:
                for (int i = 0; i < pModeSlots.length; i++) {
                    // Mode 1 turns on hours 4 to 6 and 16 to 19, which is 7 hours.
                    if ((i >= 4 && i <= 6) || (i >= 16 && i <= 19)) {
                        pModeSlots[i] = true;
                    } else {
                        pModeSlots[i] = false;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < pModeSlots.length; i++) {
                    // Mode 2 turns on every hour except 2, 5, 8, 11, 14, 17 and 23, which is 17
                    // hours.
                    if (i != 2 && i != 5 && i != 8 && i != 11 && i != 14 && i != 17 && i != 23) {
                        pModeSlots[i] = true;
                    } else {
                        pModeSlots[i] = false;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < pModeSlots.length; i++) {
                    // Mode 3 turns on hours 1, 2, 4, 6, 7 and 16 to 21, which is 11 hours.
                    if ((i > 0 && i < 3) || i == 4 || (i > 5 && i < 8) || (i > 15 && i < 22)) {
                        pModeSlots[i] = true;
                    } else {
                        pModeSlots[i] = false;
                    }
                }
                break;
            case 4:
                for (int i = 0; i < pModeSlots.length; i++) {
                    // The condition is true for hours 3, 7 to 9, 12 to 15, 22 and 23, and those
                    // hours are turned off. Hours 0 to 2, 4 to 6, 10, 11 and 16 to 21 stay on,
                    // which is 14 hours.
                    if ((i >= 3 && (i <= 3 || i >= 7) && (i <= 9 || i >= 12) && (i <= 15 || i >= 22))) {
                        pModeSlots[i] = false;
                    } else {
                        pModeSlots[i] = true;
                    }
                }
                break;
            case 5:
                for (int i = 0; i < pModeSlots.length; i++) {
                    // Mode 5 turns on hours 5 to 12 and 15 to 18, which is 12 hours.
                    if ((i > 4 && i < 13) || (i > 14 && i < 19)) {
                        pModeSlots[i] = true;
                    } else {
                        pModeSlots[i] = false;
                    }
                }
                break;
        }

        // slotList is refilled in place rather than replaced, so an adapter that already holds
        // this list sees the new pattern.
        slotList.clear();
        slotList.addAll(Arrays.asList(pModeSlots));

        if (gridAdapter == null) {
            gridAdapter = new CheckableListAdapter(context, weekNames, slotList);
        } else {
            gridAdapter.setCheckedStates(slotList);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a zero-based index and stores it one-based. For example, index 2 stores 3 and sends
     * timerQuery(3) when a status is known, then highlights icon 2 and shows that weekday's name.
     */
    void selectWeekday(int index) {
        selectedWeekday = index + 1;
        if (protocol != null) {
            sendCommand(HMJDProtocol.Status.timerQuery.getProtocol(selectedWeekday));
        }
        weekText.setText(DeviceTypes.weekName(index));
        for (int i = 0; i < 7; i++) {
            if (i == index) {
                weekIcons[i].setImageResource(R.drawable.icon_xingqi_s);
            } else {
                weekIcons[i].setImageResource(R.drawable.icon_xingqi_d);
            }
        }
    }

    /**
     * Shows the P mode name and highlights its icon. The loop covers exactly the six icons in
     * pModeIcons, so any index outside 0 to 5 highlights none.
     */
    private void selectPMode(int index) {

        pModeText.setText(DeviceTypes.pModeName(index));

        for (int i = 0; i < 6; i++) {
            if (i == index) {
                pModeIcons[i].setImageResource(R.drawable.icon_xingqi_s);
            } else {
                pModeIcons[i].setImageResource(R.drawable.icon_xingqi_d);
            }
        }
    }

    private void showOutdoorTemp(String temp) {
        outdoorTempText.setText(getString(R.string.outside, temp));
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        try {
            if (requestCode == 2900) {
                // Weather data is used only when there is no status yet or the device has no
                // sensor, so a device sensor reading takes precedence.
                if (protocol == null || !"00".equals(protocol.haveOutdoorSensor)) {
                    WeatherBean weatherBean = JSON.parseObject(result,
                            WeatherBean.class);
                    showOutdoorTemp(weatherBean.getTemperature_current());
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {

    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {

        try {
            if (device.getId().equals(cmd.deviceId)) {
                super.onDeviceResponse();

                if (cmd.optionCode == 0) {
                    // Characters 6 and 7 of the data string are read as a decimal status. For
                    // example, "03" gives 3, and only that status is parsed into a new protocol.
                    int status = Integer.parseInt(cmd.data.substring(6, 8));
                    switch (status) {
                        case 3:
                            protocol = HMJDProtocol.parse(cmd.data);
                            // dump every protocol field to the log
                            try {
                                // Logs each declared field. An exception during the dump is
                                // swallowed so it cannot stop the status update.
                                Field[] fields = HMJDProtocol.class.getDeclaredFields();
                                for (Field field : fields) {
                                    Logger.debug("zoffer:" + field.getName() + ":" + (field.get(protocol) == null ? "null" : field.get(protocol).toString()));
                                }
                            } catch (Exception e) {
                            }

                            ((MainControlActivity) getActivity()).setProtocol(protocol);
                            // The parsed status is handed to the activity first, then the screen
                            // is redrawn from it.
                            refreshStatus();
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

    //选择星期
    void showWeekPicker() {
        // Builds a cancelable sheet with seven weekday items. Item i passes i, zero-based, to its
        // listener.
        ActionSheetDialog dialog = new ActionSheetDialog(context)
                .build()
                .setCancelable(true);

        int[] weeks = {R.string.week_1, R.string.week_2, R.string.week_3, R.string.week_4, R.string.week_5, R.string.week_6, R.string.week_7};

        for (int i = 0; i < weeks.length; i++) {
            dialog.addSheetItem(getString(weeks[i]), ActionSheetDialog.SheetItemColor.Black, new ActionSheetItemListener(this, i));
        }

        dialog.show();
    }

    @Override
    public void onWarmthChanged(float temp) {

        if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            showLockedDialog();
        } else {

            if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                if (protocol != null) {
                    if (!protocol.isOn) {
                        showToast(R.string.tip_power_on);
                    } else {
                        sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, Math.round(temp)));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        SwitchView switchView = (SwitchView) v;

        switch (v.getId()) {
            //旅游模式
            case R.id.sv_travel_mode:

                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showLockedSwitchTip(switchView);
                } else {

                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if (switchView.isOpened()) {
                                // Sends the switch's current opened state as the new travel mode
                                // value. The switch stays as toggled until the next refreshStatus
                                // sets it from the device.
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isTravelMode, true));
                            } else {
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isTravelMode, false));
                            }
                        }
                    }
                }
                break;
            //节能模式
            case R.id.sv_economics_mode:

                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showLockedSwitchTip(switchView);
                } else {

                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if (switchView.isOpened()) {
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isEconomicalMode, true));
                            } else {
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isEconomicalMode, false));
                            }
                        }
                    }
                }

                break;
            //睡眠模式
            case R.id.sv_sleep_mode:

                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showLockedSwitchTip(switchView);
                } else {

                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else if (switchView.isOpened()) {
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSleepMode, true));
                            } else {
                                sendToDevice(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSleepMode, false));
                            }
                        }
                    }
                }

                break;
            //定时模式
            case R.id.sv_timer_mode:

                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showLockedSwitchTip(switchView);
                } else {
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                            if (!protocol.isOn) {
                                showToast(R.string.tip_power_on);
                            } else {
                                // Unlike the other switches, the timer switch passes isOpened
                                // straight to the command instead of branching on it.
                                sendToDevice(device.getId(), HMJDProtocol.Status.isTimerMode.getProtocol(switchView.isOpened()));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the same lock message as showLockedDialog, but hands the switch to its confirm
     * listener.
     */
    private void showLockedSwitchTip(SwitchView v) {
        DialogUtil.alertDialog(context, "\u8bbe\u5907\u5df2\u9501\u5b9a",
                "\u8bbe\u5907\u5df2\u88ab\u4e3b\u4eba\u9501\u5b9a\uff0c\u60a8\u65e0\u6cd5\u63a7\u5236\u8be5\u8bbe\u5907",
                new SwitchConfirmListener(this, v)).show();
    }

    private void showLockedDialog() {
        DialogUtil.alertDialog(context, "\u8bbe\u5907\u5df2\u9501\u5b9a",
                "\u8bbe\u5907\u5df2\u88ab\u4e3b\u4eba\u9501\u5b9a\uff0c\u60a8\u65e0\u6cd5\u63a7\u5236\u8be5\u8bbe\u5907",
                new DismissClickListener(this)).show();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consume = false;

        switch (v.getId()) {
            case R.id.lp_warmthWaterTemp:
            case R.id.sv_travel_mode:
            case R.id.sv_economics_mode:
            case R.id.sv_sleep_mode:
            case R.id.sv_timer_mode:
                if (protocol != null) {
                    if (!((BaseControlActivity) getActivity()).checkDeviceReady(protocol, true)) {
                        consume = true;
                    } else if (!protocol.isOn) {
                        showToast(R.string.tip_power_on);
                        consume = true;
                    }
                }
                break;
        }

        return consume;
    }
}
