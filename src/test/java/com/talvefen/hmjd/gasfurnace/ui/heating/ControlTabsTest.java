/*
 * Drives the app under Robolectric from the launcher's device list into the control screen, feeds
 * it furnace status frames through SdkManager, and checks the frames each tab sends back as
 * recorded by the in-memory Cloud. open() builds both activities and keeps the control activity in
 * a field, so tests can read the activities it starts. furnace() injects a frame that status() and
 * frame() assemble. sent() reads the cloud's record from a cursor, so each call returns only what
 * went out since the previous call. Every UI action is followed by idling the main looper, and
 * later() moves its clock forward for delayed sends.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.Status;
import com.talvefen.hmjd.gasfurnace.ui.activity.AppointmentSettingActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.MainActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.MainControlActivity_;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.sdk.cloud.Cloud;
import com.talvefen.sdk.core.service.manager.SdkManager;
import com.talvefen.sdk.hardware.HardwareCmd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The control screen's heating, hot-water and zero-cold-water tabs, fed by furnace status frames. */
@RunWith(RobolectricTestRunner.class)
public class ControlTabsTest {

    /** Key/value pairs of a furnace in winter, on, heating setpoint 60, without outdoor sensor, with every heating
     *  mode but travel, and a per-weekday 24-hour timer. */
    private static final String[] WINTER = {"1001", "2001", "223C", "4200", "A008", "5501", "7200", "1101", "7100000001"};

    private Context ctx;
    private Cloud cloud;
    /**
     * Device id returned by bindDevice; frames are fed in under it, and sent() keeps only frames
     * addressed to it.
     */
    private String id;
    /**
     * Set by open(); tests read the activities it starts from its shadow.
     */
    private MainControlActivity_ activity;
    /**
     * Count of recorded frames that sent() has already returned. JUnit makes a new instance for
     * each test, so it starts at 0 every time.
     */
    private int seen;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // A fresh cloud with one furnace bound, so the launcher's list in open() has a row at
        // position 0.
        cloud = Cloud.reset();
        id = cloud.bindDevice("ACCF23000002", "key2", "p1", "Furnace");
    }

    @Test
    public void heatingTabSendsPowerSetpointAndModeFlags() {
        // status() with no changes is WINTER as it stands: power on, setpoint 60.
        HeatFragment f = (HeatFragment) open(status(), "mFragmentByPhone");
        // Power is on in WINTER, so this click sends off; the + click after it takes 60 to 61.
        click(f, R.id.btn_power);
        click(f, R.id.bt_add);
        View slider = f.getView().findViewById(R.id.lp_warmthWaterTemp);
        // The slider is laid out 800 wide so that a tap's x falls somewhere along it; the tap at
        // 500 shows up below as setpoint 50.
        slider.layout(0, 0, 800, 40);
        tap(slider, 500);
        tap(f.getView().findViewById(R.id.sv_sleep_mode), 1);
        tap(f.getView().findViewById(R.id.sv_timer_mode), 1);
        SwitchView travel = (SwitchView) f.getView().findViewById(R.id.sv_travel_mode);
        // WINTER has no travel mode, so this tap sends nothing and the switch stays off, as the
        // last assertion checks.
        tap(travel, 1);
        assertEquals(Arrays.asList(Status.isOn.getProtocol(false), Status.warmthTemp.getProtocol(61), Status.warmthTemp.getProtocol(50),
                Status.isSleepMode.getProtocol(true), Status.isTimerMode.getProtocol(true)), sent());
        assertFalse(travel.isOpened());
    }

    @Test
    public void heatingGridSavesTheCellsOfTheChosenWeekday() {
        HeatFragment f = (HeatFragment) open(status(), "mFragmentByPhone");
        // Opening the grid queries weekday 1, and choosing the third weekday queries 3; these are
        // the two timerQuery frames asserted below.
        click(f, R.id.bt_appointment);
        click(f, R.id.ll_date);
        sheet(ctx.getString(R.string.week_3));
        assertEquals(Arrays.asList(Status.timerQuery.getProtocol(1), Status.timerQuery.getProtocol(3)), sent());
        assertEquals(ctx.getString(R.string.week_3), text(f.getView(), R.id.tv_week));

        // The reply for that weekday replaces WINTER's 71 pair before hours 5 and 6 are toggled on
        // the third page and saved.
        furnace(status("7100000003"));
        cell(f.pageViews.get(2), 5);
        cell(f.pageViews.get(2), 6);
        click(f, R.id.bt_save);
        assertEquals(Arrays.asList(Status.timer24.getProtocol("06000003")), sent());
    }

    @Test
    public void heatingSlotTimersOpenTheAppointmentScreenAndSendTheNewOnOff() {
        // The 11 pair is swapped for 1103 and an 81 pair is added; the first page shows that
        // pair's slot as 06:00 to 08:00.
        HeatFragment f = (HeatFragment) open(status("1103", "8101060008003201"), "mFragmentByPhone");
        click(f, R.id.bt_appointment);
        View page = f.pageViews.get(0);
        assertEquals("06:00 - 08 : 00", text(page, R.id.time_1));
        // The slot row starts the appointment screen with timer type 1 and the current setpoint
        // passed as a string.
        page.findViewById(R.id.ll_temp1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentSettingActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("timerType", 0));
        assertEquals("50", opened.getStringExtra("selectTemp"));

        // The timer1 body below is the 81 pair's body with its first byte changed from 01 to 00.
        // That byte is the tapped switch's new state; the slot's times go out unchanged.
        tap(page.findViewById(R.id.sv_1), 1);
        assertEquals(Arrays.asList(Status.timerQuery.getProtocol(1), Status.timer1.getProtocol("00060008003201")), sent());
    }

    @Test
    public void heatingPresetSendsTheSwipedModeAndItsPagesFollowNewFrames() {
        HeatFragment f = (HeatFragment) open(status("1105", "A102"), "mFragmentByPhone");
        click(f, R.id.bt_appointment);
        // Jumps to the fifth page without animation; saving then sends that page's index as pMode
        // 4.
        f.modePager.setCurrentItem(4, false);
        click(f, R.id.bt_save);
        assertEquals(Arrays.asList(Status.pMode.getProtocol(4)), sent());

        // The same frame again must reuse the views held in pageViews; if the pager has any child
        // outside that list, the loop fails.
        furnace(status("1105", "A102"));
        for (int i = 0; i < f.modePager.getChildCount(); i++) {
            assertTrue(f.pageViews.contains(f.modePager.getChildAt(i)));
        }
    }

    @Test
    public void lockedSharedDeviceRefusesAndPutsTheSwitchBack() {
        // A second account that the locked device is shared with, and signed in, so the screen
        // sees a locked shared device.
        cloud.addAccount("13900000000", "pw", "Friend");
        cloud.share(id, "13900000000");
        cloud.setLockState(id, "1");
        cloud.signIn("13900000000");
        HeatFragment f = (HeatFragment) open(status("2801"), "mFragmentByPhone");
        SwitchView sleep = (SwitchView) f.getView().findViewById(R.id.sv_sleep_mode);
        // The tap leaves the switch off while the dialog is shown; the dialog's positive button
        // turns it on again.
        tap(sleep, 1);
        assertFalse(sleep.isOpened());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(sleep.isOpened());

        // Power then brings up a dialog with the lock title. This is the first sent() call in the
        // test, so it shows that no frame went out at any point.
        click(f, R.id.btn_power);
        assertEquals("\u8bbe\u5907\u5df2\u9501\u5b9a", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, sent().size());
    }

    @Test
    public void deviceOffRefusesWithTheTipAndKeepsTheSwitch() {
        // 1000 takes the place of WINTER's 1001, so the frame reports the furnace off.
        HeatFragment f = (HeatFragment) open(status("1000"), "mFragmentByPhone");
        // Both + and the sleep switch are refused: the toast is the power-on tip, and the test's
        // only sent() call finds nothing.
        click(f, R.id.bt_add);
        assertEquals(ctx.getString(R.string.tip_power_on), toast());
        SwitchView sleep = (SwitchView) f.getView().findViewById(R.id.sv_sleep_mode);
        tap(sleep, 1);
        assertFalse(sleep.isOpened());
        assertEquals(0, sent().size());
    }

    @Test
    public void hotWaterTabShowsBathTemperaturesAndSendsItsSetpointAndModes() {
        // summer; comfortable mode present, smart mode missing
        SwitchConfirmDialog f = (SwitchConfirmDialog) open(status("2000", "A004", "532A", "2132"), "mFragmentByEmail");
        assertEquals("42", text(f.getView(), R.id.tv_bathWaterTemp));
        assertEquals("50℃", text(f.getView(), R.id.tv_bathTemp));
        // - takes 50 to 49, and a tap at 400 on the 800-wide slider gives 40.
        click(f, R.id.bt_reduce);
        View slider = f.getView().findViewById(R.id.lp_bathTemp);
        slider.layout(0, 0, 800, 40);
        tap(slider, 400);
        tap(f.getView().findViewById(R.id.sv_comfortable_mode), 1);
        SwitchView smart = (SwitchView) f.getView().findViewById(R.id.sv_smart_mode);
        // The frame has no smart mode, so this tap sends nothing and the switch stays unchecked.
        tap(smart, 1);
        assertEquals(Arrays.asList(Status.bathTemp.getProtocol(49), Status.bathTemp.getProtocol(40),
                Status.isComfortableMode.getProtocol(true)), sent());
        assertFalse(smart.isChecked());
    }

    @Test
    public void zeroColdWaterTabSendsChangedModesSpacedAndOpensItsSettings() {
        // zeroColdWater() adds C101 and the B3 pair to its fixed zero-cold-water pairs.
        ZeroColdWaterFragment f = zeroColdWater("C101", "B300000001");
        View v = f.getView();
        v.findViewById(R.id.ll_zero_cold_water_function_mode).performClick();
        // Choosing the timer mode sends two frames: function mode off at once, and schedule mode
        // on only after the clock has moved 1000 ms.
        sheet(ctx.getString(R.string.zcw_timer_mode));
        assertEquals(Arrays.asList(Status.isZeroColdWaterFunctionMode.getProtocol(false)), sent());
        later(1000);
        assertEquals(Arrays.asList(Status.isZeroColdWaterScheduleMode.getProtocol(true)), sent());

        // Tapping the switch directly sends function mode off as well.
        tap(v.findViewById(R.id.sv_zero_cold_water_function_mode), 1);
        assertEquals(Arrays.asList(Status.isZeroColdWaterFunctionMode.getProtocol(false)), sent());
        tap(v.findViewById(R.id.sv_zcw_quick_heat_mode), 1);
        // The clock moves 500 ms between the quick-heat and boost taps. By the next sent() call,
        // the assertion expects the function-mode frame again, ahead of both new frames.
        later(500);
        tap(v.findViewById(R.id.sv_zcw_boost_mode), 1);
        assertEquals(Arrays.asList(Status.isZeroColdWaterFunctionMode.getProtocol(false),
                Status.isZeroColdWaterQuickHeatMode.getProtocol(true), Status.isZeroColdWaterBoostSwitch.getProtocol(true)), sent());

        v.findViewById(R.id.ll_zcw_config).performClick();
        // The settings screen receives 10, 5, 3, 15, 2 and 4, taken in order from the B9 to BE
        // pairs that zeroColdWater() always adds.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, opened.getIntExtra("zeroColdWaterTempKeepDuration", 0));
        assertEquals(5, opened.getIntExtra("zeroColdWaterQuickHeatStartTemp", 0));
        assertEquals(3, opened.getIntExtra("zeroColdWaterBoostWorkingDuration", 0));
        assertEquals(15, opened.getIntExtra("zeroColdWaterNextStartDuration", 0));
        assertEquals(2, opened.getIntExtra("zeroColdWaterAutoStopHeatOutTemp", 0));
        assertEquals(4, opened.getIntExtra("zeroColdWaterAutoStopHeatInTemp", 0));

        // bt_appointment queries schedule 1; toggling hour 0 on the first page and saving then
        // sends the 24-hour schedule.
        click(f, R.id.bt_appointment);
        cell(f.pageViews.get(0), 0);
        click(f, R.id.bt_save);
        assertEquals(Arrays.asList(Status.zeroColdWaterScheduleQuery.getProtocol(1),
                Status.zeroColdWater24DurationSchedule.getProtocol("80000001")), sent());
    }

    @Test
    public void zeroColdWaterSlotSwitchSendsTheNewOnOffAndIsGuardedWhenOff() {
        ZeroColdWaterFragment f = zeroColdWater("C103", "B401060008003201");
        click(f, R.id.bt_appointment);
        View page = f.pageViews.get(0);
        page.findViewById(R.id.ll_temp2).performClick();
        // The second slot row starts the appointment screen with timer type 6.
        assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("timerType", 0));
        // The body sent below is the B4 pair's body with its first byte changed from 01 to 00, the
        // switch's new state.
        tap(page.findViewById(R.id.sv_1), 1);
        assertEquals(Arrays.asList(Status.zeroColdWaterScheduleQuery.getProtocol(1),
                Status.zeroColdWater4DurationSchedule1.getProtocol("00060008003201")), sent());

        // This new frame drops the B9 to BE pairs and has 1000 in place of 1001. The slot tap is
        // then refused: the switch stays checked, the power-on tip shows, and nothing is sent.
        furnace(status("A0C0", "B001", "C103", "B401060008003201", "1000"));
        SwitchView slot = (SwitchView) page.findViewById(R.id.sv_1);
        tap(slot, 1);
        assertTrue(slot.isChecked());
        assertEquals(ctx.getString(R.string.tip_power_on), toast());
        assertEquals(0, sent().size());

        // a status frame that fails its length check leaves the tab without a status
        furnace("AA0001030A");
        // With no status left on the tab, taps on the third and fourth slot switches send nothing.
        page.findViewById(R.id.sv_3).performClick();
        page.findViewById(R.id.sv_4).performClick();
        assertEquals(0, sent().size());
    }

    @Test
    public void outdoorTemperatureComesFromTheWeatherUnlessTheFrameHasASensor() {
        cloud.setWeather("7");
        HeatFragment f = (HeatFragment) open(status(), "mFragmentByPhone");
        // The first frame is plain WINTER, so the tab shows the weather value 7.
        assertEquals(ctx.getString(R.string.outside, "7"), text(f.getView(), R.id.tv_outdoor));
        // Replacing the 55 pair with 5500 and adding 512D makes the tab show 25 from the frame
        // instead of the weather.
        furnace(status("5500", "512D"));
        assertEquals(ctx.getString(R.string.outside, "25"), text(f.getView(), R.id.tv_outdoor));
    }

    /** Zero-cold-water furnace with boost, all-day mode on and its settings, on the zero-cold-water tab. */
    private ZeroColdWaterFragment zeroColdWater(String... pairs) {
        // status() folds this list into one map by key, so any given pair with the same key as one
        // of these replaces it.
        List<String> all = new ArrayList<>(Arrays.asList("A0C0", "B001", "B90A", "BA05", "BB03", "BC0F", "BD02", "BE04"));
        all.addAll(Arrays.asList(pairs));
        open(status(all.toArray(new String[0])), "mFragmentByPhone");
        // The screen is opened on the phone tab only to build the control activity. The zcwRB
        // radio button then switches tabs, and idle() lets the switch finish before the fragment
        // is looked up by its tag.
        activity.findViewById(R.id.zcwRB).performClick();
        idle();
        return (ZeroColdWaterFragment) activity.getSupportFragmentManager().findFragmentByTag("mFragmentZeroColdWater");
    }

    /** Taps the device in the launcher's list, starts the control screen it asks for and lets the furnace report. */
    private Fragment open(String frame, String tag) {
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The launcher intent builds MainActivity_ the way starting the app would; idle() then
        // lets the device list load.
        MainActivity_ home = Robolectric.buildActivity(MainActivity_.class, launch).setup().get();
        idle();
        ListView list = (ListView) home.findViewById(R.id.device_list);
        // getView builds row 0 from the adapter, and clicking it starts the control screen; the
        // intent it started is then used to build MainControlActivity_.
        list.getAdapter().getView(0, null, list).performClick();
        activity = Robolectric.buildActivity(MainControlActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        furnace(frame);
        // The fragment is looked up after the frame, so its views already show that status.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void furnace(String data) {
        // The frame enters through the SDK's receive path for hardware commands, tagged with the
        // bound device; idle() runs what that posts, so the UI shows it.
        SdkManager.getInstance(ctx).onHardwareCmdReceived(new HardwareCmd(id, 0, data));
        idle();
    }

    /** A status frame (command 03) of WINTER with the given key/value pairs replacing those of the same key. */
    private static String status(String... changes) {
        // A LinkedHashMap keyed by a pair's first two characters keeps WINTER's order. A change
        // with a known key takes that key's place, and a new key goes at the end: status("5500",
        // "512D") replaces 5501 in place and appends 512D.
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : WINTER) {
            pairs.put(pair.substring(0, 2), pair);
        }
        for (String pair : changes) {
            pairs.put(pair.substring(0, 2), pair);
        }
        return frame(String.join("", pairs.values()));
    }

    private static String frame(String pairs) {
        // The checksum is the XOR of the command byte 03 and every pair byte, and the length field
        // counts the pair bytes plus the command. For pairs "1001": length 0003, checksum 3 ^ 0x10
        // ^ 0x01 = 0x12, giving the frame AA0003031001120A.
        int xor = 3;
        for (int i = 0; i < pairs.length(); i += 2) {
            xor ^= Integer.parseInt(pairs.substring(i, i + 2), 16);
        }
        return String.format("AA%04X03%s%02X0A", pairs.length() / 2 + 1, pairs, xor);
    }

    /** Frames sent to the furnace since the last call, without the screen's status polls. */
    private List<String> sent() {
        List<String> frames = new ArrayList<>();
        List<String[]> all = cloud.sentFrames();
        for (String[] f : all.subList(seen, all.size())) {
            // Each record is a device id and a frame. getAllStatus() polls, which the screen sends
            // on its own, are dropped so that assertions see only what user actions sent.
            if (f[0].equals(id) && !f[1].equals(HMJDProtocol.getAllStatus())) {
                frames.add(f[1]);
            }
        }
        // Moving the cursor means each call consumes what it returns; a second call with no action
        // in between returns an empty list.
        seen = all.size();
        return frames;
    }

    private static void click(Fragment f, int viewId) {
        f.getView().findViewById(viewId).performClick();
        idle();
    }

    /** A finger down and up at x, as the touch screen delivers it. */
    private static void tap(View v, float x) {
        // Down and up come at the same time and point, with y at 1, and the view's own touch
        // handling decides what they mean. x matters only for sliders, which need a laid-out
        // width.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    private static void cell(View page, int hour) {
        GridView grid = (GridView) page.findViewById(R.id.gv_timer);
        // The row view is built fresh by the adapter, not taken from the grid's children, and both
        // position and id are the hour. There is no idle() here; the callers' next click() runs
        // the posted work.
        grid.performItemClick(grid.getAdapter().getView(hour, null, grid), hour, hour);
    }

    /** Taps the item of the open action sheet that shows the text. */
    private static void sheet(String text) {
        // If no text view shows the text, find() returns null and the loop below throws
        // NullPointerException.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The click listener may sit on an ancestor of the text view, so the loop climbs until it
        // reaches a view that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Searches depth-first, checking a view before its children; the first match wins, and the
        // result is null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    private static String toast() {
        // Reads the message view inside the latest toast's own view.
        return text(ShadowToast.getLatestToast().getView(), R.id.message);
    }

    private static void idle() {
        // Runs every task that is due now on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(long millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due, which releases
        // sends the screen has delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
