/*
 * Drives the appointment, parameter and zero-cold-water settings screens under Robolectric against
 * a fresh in-memory Cloud, checking both the text they show and the exact frames they hand to the
 * cloud. Each test builds the screen's intent the way the app does, opens it through start(), then
 * taps rows and picks values through the dialog helpers pick() and pickers(). Replies from the
 * furnace are injected with furnace(), which feeds a hardware command to SdkManager and drains the
 * main looper. Frames are compared with cloud.lastFrame(id), so each assertion has to follow the
 * send it checks.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.Status;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The appointment, parameter and zero-cold-water settings screens, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private Context ctx;
    /**
     * Reset in setUp, so no frames, bindings or status carry over between tests.
     */
    private Cloud cloud;
    /**
     * Cloud id of the furnace bound in setUp; every frame lookup and injected reply is keyed by
     * it.
     */
    private String id;

    /**
     * Cloud.reset() runs before binding because bindDevice returns the id that later frames are
     * checked against.
     */
    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        cloud = Cloud.reset();
        id = cloud.bindDevice("ACCF23000001", "key1", "p1", "Furnace");
    }

    /**
     * The start, end and temperature values are passed as strings, so the screen opens with them
     * already selected.
     */
    @Test
    public void appointmentPicksTimesAndTemperatureThenSavesTheTimerAndCloses() {
        // as HeatFragment.openTimerSettings(2) opens it for a radiator furnace
        Activity a = start(AppointmentSettingActivity_.intent(ctx).socketDevice(device()).zone(3).warmthType("00").timerType(2)
                .startHour("07").startMinute("30").endHour("09").endMinute("00").selectedTemp("45").get());
        // The passed hour and minute are shown before any pick, joined by " : ".
        assertEquals("07 : 30", text(a, R.id.tv_start_time));

        a.findViewById(R.id.rl_timer_power_on).performClick();
        // The first picker is the hour and the second the minute; pick() confirms the dialog and
        // drains the looper so the label updates.
        pick(8, 15);
        a.findViewById(R.id.rl_timer_power_off).performClick();
        pick(22, 5);
        a.findViewById(R.id.rl_temp).performClick();
        NumberPicker temps = pickers().get(0);
        assertEquals("45", temps.getDisplayedValues()[temps.getValue()]);
        assertEquals("80", temps.getDisplayedValues()[temps.getMaxValue()]);
        // pick() sets a picker index, not a temperature; this list starts at 30, so index 25
        // selects 55.
        pick(55 - 30);
        assertEquals("08 : 15 22 : 05 55℃", text(a, R.id.tv_start_time) + " " + text(a, R.id.tv_end_time) + " " + text(a, R.id.tv_temp));

        a.findViewById(R.id.right).performClick();
        // The frame is sent as soon as the save button is tapped, before any idling; the toast and
        // finish only appear once the looper runs.
        assertEquals(Status.timer2.getProtocol("01080F16053703"), cloud.lastFrame(id));
        idle();
        assertEquals("Saved", toast());
        assertTrue(a.isFinishing());
    }

    /**
     * Opened with no times or temperature, so each save attempt stops at the first missing field.
     */
    @Test
    public void appointmentWithoutValuesNamesWhatIsMissingAndSendsTheZeroColdWaterSlot() {
        // as ZeroColdWaterFragment.openAppointmentSetting(2) opens it when the slot has no data, floor heating
        Activity a = start(AppointmentSettingActivity_.intent(ctx).socketDevice(device()).zone(1).warmthType("01").timerType(6).get());
        a.findViewById(R.id.right).performClick();
        assertEquals("Choose the start time", toast());

        a.findViewById(R.id.rl_temp).performClick();
        NumberPicker temps = pickers().get(0);
        assertEquals("30", temps.getDisplayedValues()[temps.getValue()]);
        assertEquals("60", temps.getDisplayedValues()[temps.getMaxValue()]);
        // Index 10 over a list starting at 30 selects 40.
        pick(10);
        a.findViewById(R.id.rl_timer_power_on).performClick();
        pick(6, 0);
        a.findViewById(R.id.right).performClick();
        assertEquals("Choose the end time", toast());
        // No frame leaves while any field is missing, even after earlier refusals.
        assertNull(cloud.lastFrame(id));

        a.findViewById(R.id.rl_timer_power_off).performClick();
        pick(7, 30);
        a.findViewById(R.id.right).performClick();
        // Timer type 6 sends through the zeroColdWater4DurationSchedule2 status rather than a
        // timer status.
        assertEquals(Status.zeroColdWater4DurationSchedule2.getProtocol("010600071E2801"), cloud.lastFrame(id));

        // a start hour without its minute, for a furnace whose frames carry no heating type
        Activity b = start(AppointmentSettingActivity_.intent(ctx).socketDevice(device()).zone(1).timerType(5)
                .startHour("06").endHour("07").endMinute("00").selectedTemp("50").get());
        // A start hour without its minute is still treated as no start time.
        b.findViewById(R.id.right).performClick();
        assertEquals("Choose the start time", toast());
        b.findViewById(R.id.rl_temp).performClick();
        temps = pickers().get(0);
        // Without a heating type the temperature list tops out at 60, and it opens on the passed
        // 50.
        assertEquals("50 60", temps.getDisplayedValues()[temps.getValue()] + " " + temps.getDisplayedValues()[temps.getMaxValue()]);
    }

    @Test
    public void appointmentStaysOpenWhenTheSendFails() {
        // The device copy is taken before unbinding, so the screen holds a device the cloud no
        // longer knows and the send fails.
        SocketDevice gone = device();
        cloud.unbind(id);
        Activity a = start(AppointmentSettingActivity_.intent(ctx).socketDevice(gone).zone(1).warmthType("00").timerType(1)
                .startHour("06").startMinute("00").endHour("07").endMinute("00").selectedTemp("50").get());
        a.findViewById(R.id.right).performClick();
        idle();
        assertEquals("The server is not responding", toast());
        // On failure the screen stays open so the user can retry.
        assertFalse(a.isFinishing());
    }

    /**
     * Status comes from the frame set on the cloud before opening; the screen queries it on start
     * and renders it once the looper runs.
     */
    @Test
    public void parameterSettingsShowsTheStatusSetsRoomTemperatureCalibratesTimeAndShowsThePid() {
        // on, room set 22, clock 08:30 Wednesday, dual-use machine, room setting present, no zero-cold-water
        cloud.setStatus(id, frame("1001" + "1916" + "31081E03" + "3500" + "A000"));
        Activity a = start(ParameterSettingsActivity_.intent(ctx).deviceId(id).get());
        // The all-status query goes out during setup, before any idling.
        assertEquals(HMJDProtocol.getAllStatus(), cloud.lastFrame(id));
        idle();
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Row count depends on the device's features; the features set in this frame give 32 rows.
        assertEquals(32, list.getAdapter().getCount());
        assertEquals("22℃|Wednesday 08:30|两用机", row(list, 1) + "|" + row(list, 2) + "|" + row(list, 3));

        // A later status frame from the furnace updates the row in place without reopening the
        // screen.
        furnace(frame("1001" + "1918" + "A000"));
        assertEquals("24℃", row(list, 1));

        // Row 1 opens a text-entry dialog; the typed value is sent as the room setting temperature
        // once confirmed.
        click(list, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("23");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Status.roomSettingTemp.getProtocol(23), cloud.lastFrame(id));

        click(list, 2);
        // Built from the phone's clock; if the minute turns between here and the send, the sent
        // frame matches the recomputed one instead.
        String before = calibration();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String sent = cloud.lastFrame(id);
        assertTrue(sent, sent.equals(before) || sent.equals(calibration()));

        // Advancing the main looper's clock by 500 ms lets a delayed send run, and the next frame
        // is the PID query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(HMJDProtocol.getPID(), cloud.lastFrame(id));
        furnace("AA000C0100000000" + "484D4A4431323334" + "00000000000000");
        // Row 0 shows the PID taken from the furnace's reply.
        assertEquals("HMJD1234", row(list, 0));
    }

    /**
     * The feature set in this frame gives 41 rows, and the outdoor row falls back to the cloud's
     * weather.
     */
    @Test
    public void parameterSettingsRowsFollowTheDeviceFeatures() {
        // off, no room setting, zero-cold-water present, no outdoor sensor: the outdoor row shows the weather
        cloud.setWeather("7");
        cloud.setStatus(id, frame("1000" + "A041" + "5501"));
        Activity a = start(ParameterSettingsActivity_.intent(ctx).deviceId(id).get());
        idle();
        ListView list = (ListView) a.findViewById(R.id.listView);
        assertEquals(41, list.getAdapter().getCount());
        assertEquals("7℃", row(list, 19));
        // The count is taken first so the test can prove the refused tap sent nothing.
        int sent = cloud.sentFrames().size();
        click(list, 1);
        assertEquals("Turn the device on first", toast());
        assertEquals(sent, cloud.sentFrames().size());
    }

    @Test
    public void parameterSettingsShowsTheCloudsMessageWhenTheDeviceIsUnknown() {
        // An id the cloud never bound, so its error message is shown as a toast.
        start(ParameterSettingsActivity_.intent(ctx).deviceId("9999").get());
        idle();
        assertEquals("Unknown device", toast());
    }

    /**
     * Opening sends the all-status query, and the passed values are shown until the furnace
     * replies.
     */
    @Test
    public void zeroColdWaterConfigPicksInRangeSavesOnlyChangesAndRefreshesFromTheFurnace() {
        // as ZeroColdWaterFragment.openZeroColdWaterConfig passes the device's values
        Activity a = start(ZeroColdWaterConfigActivity_.getIntentBuilder(ctx).socketDevice(device())
                .zeroColdWaterTempKeepDuration(10).zeroColdWaterQuickHeatStartTemp(5).zeroColdWaterBoostWorkingDuration(8)
                .zeroColdWaterNextStartDuration(3).zeroColdWaterAutoStopHeatOutTemp(6).zeroColdWaterAutoStopHeatInTemp(4).get());
        assertEquals(HMJDProtocol.getAllStatus(), cloud.lastFrame(id));
        // The auto-stop inlet value is shown 3 below the stored one: the passed 4 shows as 1.
        assertEquals("1 ℃", text(a, R.id.tv_ash_in_temp));
        idle();
        assertNull(ShadowToast.getLatestToast());

        // Each row holds a view id, the lowest and highest values the picker offers and the one it
        // opens on; only the number before the unit is compared.
        int[][] rows = {{R.id.rl_qhm_temp_keep_duration, 0, 99, 10}, {R.id.rl_qhm_start_temp, 3, 15, 5},
                {R.id.rl_bm_working_duration, 5, 30, 8}, {R.id.rl_zcw_next_start_duration, 0, 30, 3},
                {R.id.rl_ash_out_temp, 3, 10, 6}, {R.id.rl_ash_in_temp, -3, 2, 1}};
        for (int[] r : rows) {
            a.findViewById(r[0]).performClick();
            NumberPicker p = pickers().get(0);
            String[] values = p.getDisplayedValues();
            assertEquals(r[1] + "|" + r[2] + "|" + r[3], values[0].split(" ")[0] + "|"
                    + values[values.length - 1].split(" ")[0] + "|" + values[p.getValue()].split(" ")[0]);
            // Each dialog is dismissed without confirming, so none of these checks changes a
            // value.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        a.findViewById(R.id.rl_qhm_start_temp).performClick();
        pick(7 - 3);
        a.findViewById(R.id.rl_ash_in_temp).performClick();
        // Index 2 over a list starting at -3 selects -1.
        pick(-1 + 3);
        assertEquals("7 ℃|-1 ℃", text(a, R.id.tv_qhm_start_temp) + "|" + text(a, R.id.tv_ash_in_temp));

        // Only the two changed values are sent: the first at once, the second after a 500 ms
        // delay.
        int sent = cloud.sentFrames().size();
        a.findViewById(R.id.right).performClick();
        idle();
        assertEquals(sent + 1, cloud.sentFrames().size());
        assertEquals(Status.zeroColdWaterQuickHeatStartTemp.getProtocol(7), cloud.lastFrame(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(sent + 2, cloud.sentFrames().size());
        // The shown -1 is sent as 2, the same offset of 3 seen on opening.
        assertEquals(Status.zeroColdWaterAutoStopHeatInTemp.getProtocol(2), cloud.lastFrame(id));
        assertEquals("Saved", toast());

        // A refresh from the furnace replaces every shown value; the last one shows -3 for a
        // device value of 0.
        furnace(frame("B90C" + "BA04" + "BB0A" + "BC05" + "BD07" + "BE00"));
        assertEquals("12 min|4 ℃|10 min|5 min|7 ℃|-3 ℃", text(a, R.id.tv_qhm_temp_keep_duration) + "|"
                + text(a, R.id.tv_qhm_start_temp) + "|" + text(a, R.id.tv_bm_working_duration) + "|"
                + text(a, R.id.tv_zcw_next_start_duration) + "|" + text(a, R.id.tv_ash_out_temp) + "|"
                + text(a, R.id.tv_ash_in_temp));

        ((TextView) a.findViewById(R.id.tv_bm_working_duration)).setText("");
        // An emptied field blocks the save and names the field that is not set.
        a.findViewById(R.id.right).performClick();
        assertEquals("Boost working time not set", toast());
    }

    /**
     * Round-trips the cloud's device record through JSON, giving a fresh SocketDevice for each
     * intent.
     */
    private SocketDevice device() {
        return JSON.parseObject(cloud.device(id).toJSONString(), SocketDevice.class);
    }

    /**
     * Resolves the activity class from the intent's component and runs it through create, start,
     * resume and visible; a missing class fails the test.
     */
    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Delivers data as if the furnace with this id had sent it, then drains the looper so the
     * screen's handlers run.
     */
    private void furnace(String data) {
        SdkManager.getInstance(ctx).onHardwareCmdReceived(new HardwareCmd(id, 0, data));
        idle();
    }

    /** A status frame (command 03) around the given key/value pairs, with its length and check byte. */
    private static String frame(String pairs) {
        // The check byte starts from the command byte 03 and XORs every pair byte; the header and
        // length are left out.
        int xor = 3;
        for (int i = 0; i < pairs.length(); i += 2) {
            xor ^= Integer.parseInt(pairs.substring(i, i + 2), 16);
        }
        // The length counts the pairs plus the command byte; for "1001" it is 3, the check is
        // 3^0x10^0x01 = 0x12, and the frame is AA0003031001120A.
        return String.format("AA%04X03%s%02X0A", pairs.length() / 2 + 1, pairs, xor);
    }

    /**
     * Day of week is renumbered from Calendar's Sunday = 1 to Monday = 1 through Sunday = 7:
     * Monday (2) gives 7 % 7 + 1 = 1, Sunday (1) gives 6 % 7 + 1 = 7.
     */
    private static String calibration() {
        Calendar c = Calendar.getInstance();
        return Status.calibrationTime.getProtocol(String.format("%02X%02X%02X", c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Values are indexes into each picker, in the order the pickers appear in the dialog;
     * confirming is what commits them.
     */
    private static void pick(int... values) {
        List<NumberPicker> pickers = pickers();
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Always reads the most recent dialog, so it has to be called after the tap that opens the
     * picker.
     */
    private static List<NumberPicker> pickers() {
        return find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /**
     * Depth-first search; a matching view is taken as is and its children are not searched.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Builds a new row view and clicks it, which only reaches the row's own click listener, not
     * the list's item listener.
     */
    private static void click(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }

    /**
     * A freshly built row is read, so the text reflects the adapter's data at the time of the
     * call.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.device_lock);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message from the toast's custom view; this throws if no toast has been shown.
     */
    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.message);
    }
}
