/*
 * Drives the real screens under Robolectric against the test Cloud. Each test resets the cloud
 * with one bound device and opens screens the way a user would: from the launcher, a list row, a
 * tab or the menu sheet. Furnace status frames are fed through SdkManager as if the hardware sent
 * them, and the checks cover both the views and what the cloud recorded. The helpers do the
 * navigation: next starts whatever the last activity asked for, sheet and sheetItemClick work the
 * latest action sheet dialog, and idle drains the main looper after each step so that posted work
 * and callbacks have run before the assertions.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol.Status;
import com.talvefen.hmjd.gasfurnace.ui.heating.ModuleFragment;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, control screen, device menu, device management, device edit and my shares, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * Key/value pairs that the home row test expects to show as a winter furnace with its heating,
     * setting and outdoor temperatures; frame wraps them into a full status frame.
     */
    private static final String WINTER = "1001" + "2001" + "5432" + "2237" + "5500" + "5119";

    private Context ctx;
    private Cloud cloud;
    private String id;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Each test gets a fresh cloud, so devices, accounts and sent frames never carry over
        // between tests; the device bound here is the row the control and management helpers open.
        cloud = Cloud.reset();
        id = cloud.bindDevice("ACCF23000001", "key1", "p1", "Furnace");
        cloud.setAddress(id, "Hall");
    }

    @Test
    public void homeListsTheBoundDevicesAndOpensTheTappedOne() {
        cloud.setStatus(id, frame(WINTER));
        // A second device, set offline, must show only its name, its status and a dash for its
        // heating temperature.
        cloud.setOnline(cloud.bindDevice("ACCF23000002", "key2", "p1", "Cellar"), false);
        Activity home = home();
        ListView list = home.findViewById(R.id.device_list);
        // The rows are built straight from the adapter, so the test does not depend on the list's
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Furnace[Winter] Online 50 55 5", texts(row, R.id.deviceItemLabelTitle, R.id.deviceItemStatus,
                R.id.tv_heating_temp, R.id.tv_setting_temp, R.id.tv_outdoor_temp));
        assertEquals("Cellar Offline -", texts(list.getAdapter().getView(1, null, list), R.id.deviceItemLabelTitle,
                R.id.deviceItemStatus, R.id.tv_heating_temp));

        row.performClick();
        // The row's click only records an intent; next builds the activity it names.
        Activity control = next(home);
        assertTrue(control instanceof MainControlActivity_);
        assertEquals(id, ((MainControlActivity) control).mSocketDevice.getId());
        assertEquals("Furnace", text(control, R.id.header_title));
    }

    @Test
    public void bottomBarSwitchesBetweenTheListTheModulesAndTheMinePage() {
        FragmentActivity home = (FragmentActivity) home();
        // Each tab click is followed by idle so the fragment transaction has committed before
        // visibility is checked.
        home.findViewById(R.id.tab_module).performClick();
        idle();
        Fragment module = home.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(module instanceof ModuleFragment && module.isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.device_page).getVisibility());
        home.findViewById(R.id.tab_mine).performClick();
        idle();
        assertFalse(module.isVisible());
        assertTrue(home.findViewById(R.id.tet_management).isShown());
        home.findViewById(R.id.tab_devices).performClick();
        idle();
        assertTrue(home.findViewById(R.id.device_list).isShown());
        assertFalse(home.findViewById(R.id.tet_management).isShown());
    }

    @Test
    public void controlScreenPollsFollowsStatusFramesTogglesSeasonAndStopsOnThePid() {
        MainControlActivity c = control();
        // Opening the control screen sends the all-status request at once.
        assertEquals(HMJDProtocol.getAllStatus(), cloud.lastFrame(id));
        int polls = polls();
        // idleFor advances the looper's clock, so the repeating poll fires; exactly two more
        // requests must go out in one simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(polls + 2, polls());

        // Each frame goes in as hardware input and the views must follow it: the season icon, the
        // checked tab and whether zcwRB is visible all change with the second frame.
        furnace(frame("1001" + "2001" + "A040"));
        assertEquals(R.drawable.btn_jijie_dongji, icon(c));
        assertTrue(((RadioButton) c.findViewById(R.id.phoneRB)).isChecked());
        assertEquals(View.VISIBLE, c.findViewById(R.id.zcwRB).getVisibility());

        furnace(frame("1001" + "2000" + "A000"));
        assertEquals(R.drawable.btn_jijie_xiaji, icon(c));
        assertTrue(((RadioButton) c.findViewById(R.id.emailRB)).isChecked());
        assertEquals(View.GONE, c.findViewById(R.id.zcwRB).getVisibility());
        // The season tap is checked by the exact frame the cloud received last, so building and
        // sending both go through Status.seasonMode.
        c.findViewById(R.id.iv_right2).performClick();
        assertEquals(Status.seasonMode.getProtocol("01"), cloud.lastFrame(id));

        // A hand-written frame rather than one from frame(), after which the PID cache for this
        // device must hold "PID1".
        furnace("AA000B0100000000" + "50494431" + "0000000000000A");
        assertEquals("PID1", HMJDProtocol.findPIDCache(id));
        polls = polls();
        // Once the PID is cached, two simulated seconds bring no poll, so polling has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(polls, polls());
        // A push connection resumes polling, with one request once the looper is drained.
        SdkManager.getInstance(ctx).onPushConnected();
        idle();
        assertEquals(polls + 1, polls());
    }

    @Test
    public void controlMenuItemsReachTheirResults() {
        String other = cloud.addAccount("friend@example.com", "pw", "Friend");
        MainControlActivity c = control();
        // Sheet items are addressed by position: 0 is the settings screen, 1 is device edit with
        // the device id as an extra, 2 is my shares and 6 is device configuration; items 3, 4 and
        // 5 are checked below.
        assertStarts(c, 0, ParameterSettingsActivity_.class);
        assertEquals(id, assertStarts(c, 1, DeviceEditActivity_.class).getStringExtra("deviceId"));
        assertStarts(c, 2, MyShareDevicesActivity_.class);
        assertStarts(c, 6, ConfigDeviceActivity_.class);

        menu(c, 3);
        // answer types the account into the prompt's edit field and confirms it.
        answer("friend@example.com");
        assertEquals("[" + other + "]", cloud.sharedWith(id).toString());

        menu(c, 4);
        // Item 4 writes lock_state "1" to the device's data, and the sheet reopened afterwards
        // must label item 4 with device_lock.
        assertEquals("1", lockState());
        idle();
        assertEquals(ctx.getString(R.string.device_lock), sheetItem(c, 4));
        // The sheet reopened by sheetItem is dismissed so it does not stay on as the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // Item 5 unbinds the device: the app goes back to MainActivity_ and the cloud no longer
        // has the device.
        assertStarts(c, 5, MainActivity_.class);
        assertNull(cloud.device(id));
    }

    @Test
    public void deviceManagementListsRefreshesAndActsPerDevice() {
        // A device bound by another account and shared with the default account must show up next
        // to the user's own device.
        cloud.addAccount("owner2", "pw", "Owner 2");
        cloud.signIn("owner2");
        String shared = cloud.bindDevice("ACCF23000009", "key9", "p1", "Alpha");
        cloud.share(shared, Cloud.DEFAULT_ACCOUNT);
        cloud.signIn(Cloud.DEFAULT_ACCOUNT);
        Activity m = management();
        ListView list = m.findViewById(R.id.deviceListView);
        // Each row shows the name and the lock text, and the rows come in name order here.
        assertEquals("Alpha Unlocked|Furnace Unlocked", rows(list));

        cloud.bindDevice("ACCF23000003", "key3", "p1", "Boiler");
        // pull fakes a downward drag on the pull view so a refresh fetches the newly bound device.
        pull(m.findViewById(R.id.deviceListPullView));
        assertEquals("Alpha Unlocked|Boiler Unlocked|Furnace Unlocked", rows(list));
        // a reply whose group has no devices array keeps the rows and what they act on
        ((DeviceManagementActivity) m).OnFetchDataSuccess(2201, 0, "[{\"type\":\"1\"}]");
        assertEquals("Alpha Unlocked|Boiler Unlocked|Furnace Unlocked", rows(list));

        // Row 2 is the user's own device: its sheet is titled with its name, and item 4 locks it,
        // which the toast and the row's lock text both show.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals("Furnace", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_title));
        sheetItemClick(4);
        assertEquals(ctx.getString(R.string.operation_successful), toast());
        assertEquals("Alpha Unlocked|Boiler Unlocked|Furnace Locked", rows(list));

        // The shared device's sheet has only two items, and item 0 removes its row from the list.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(2, sheet().getChildCount());
        sheetItemClick(0);
        assertEquals("Boiler Unlocked|Furnace Locked", rows(list));
    }

    @Test
    public void deviceEditLoadsTogglesTheLockAndSavesTheAddress() {
        MainControlActivity c = control();
        menu(c, 1);
        Activity e = next(c);
        // Name, address and lock text are read from the edit screen opened by menu item 1.
        assertEquals("Furnace Hall Unlocked", texts(e.getWindow().getDecorView(), R.id.tvName, R.id.etDeviceAddress, R.id.tvDeviceStatus));

        // The lock checkbox writes lock_state "1" to the cloud and changes the status text to the
        // locked one.
        e.findViewById(R.id.cb_show_locked).performClick();
        idle();
        assertEquals("1", lockState());
        assertEquals(ctx.getString(R.string.text_lock), text(e, R.id.tvDeviceStatus));

        ((EditText) e.findViewById(R.id.etDeviceAddress)).setText(" Kitchen ");
        e.findViewById(R.id.btnFinish).performClick();
        idle();
        assertEquals("Kitchen", cloud.device(id).getString("address"));
        assertEquals(ctx.getString(R.string.successfully_modified), toast());
        assertTrue(e.isFinishing());
    }

    @Test
    public void mySharesListsTheUsersOfEachDeviceAndRevokesOne() {
        String ann = cloud.addAccount("ann", "pw", "Ann");
        cloud.addAccount("bob", "pw", "Bob");
        cloud.share(id, "ann");
        cloud.share(id, "bob");
        MainControlActivity c = control();
        menu(c, 2);
        Activity s = next(c);
        ExpandableListView list = s.findViewById(R.id.list);
        // Group 0 is the device, and its children are the users it is shared with, in the order
        // they were added.
        assertEquals("Furnace", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.title));
        assertEquals("Ann Bob", texts(list, 0) + " " + texts(list, 1));

        // Revoking child 1 leaves only the first user, and the adapter drops to one child.
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.bt_cancel_authorization).performClick();
        idle();
        assertEquals("[" + ann + "]", cloud.sharedWith(id).toString());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // Revoking the last user makes deviceListPullView2 visible.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.bt_cancel_authorization).performClick();
        idle();
        assertEquals(View.VISIBLE, s.findViewById(R.id.deviceListPullView2).getVisibility());
    }

    @Test
    public void aFaultOrAPoweredOffFurnaceTakesNoSeasonChange() {
        MainControlActivity c = control();
        // A frame with a fault code must refuse the season tap with a toast that names the code,
        // and a frame for a powered-off furnace must refuse it with tip_power_on; the unchanged
        // count of sent frames shows that neither tap sent anything.
        furnace(frame("1001" + "2001" + "0F05"));
        int sent = cloud.sentFrames().size();
        c.findViewById(R.id.iv_right2).performClick();
        assertEquals(ctx.getString(R.string.tip_device_fault, "05"), toast());
        furnace(frame("1000" + "2001" + "0F00"));
        c.findViewById(R.id.iv_right2).performClick();
        assertEquals(ctx.getString(R.string.tip_power_on), toast());
        assertEquals(sent, cloud.sentFrames().size());
    }

    @Test
    public void summerRefusesTheHeatingTab() {
        MainControlActivity c = control();
        furnace(frame("1001" + "2000"));
        // In summer the heating tab click is undone, the other tab stays checked, and the exact
        // toast text is expected.
        c.findViewById(R.id.phoneRB).performClick();
        assertTrue(((RadioButton) c.findViewById(R.id.emailRB)).isChecked());
        assertEquals("夏季模式不能设置采暖模式", toast());
    }

    @Test
    public void aLockedSharedFurnaceOffersOnlyUnbindAndNetworkAndRefusesControl() {
        cloud.addAccount("guest", "pw", "Guest");
        cloud.share(id, "guest");
        // The device is locked, and the signed-in account is a guest it was shared with.
        cloud.setLockState(id, "1");
        cloud.signIn("guest");
        MainControlActivity c = control();
        furnace(frame("1001" + "2001"));
        int sent = cloud.sentFrames().size();
        // The season tap only shows a dialog and sends nothing.
        c.findViewById(R.id.iv_right2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(sent, cloud.sentFrames().size());

        c.findViewById(R.id.more).performClick();
        assertEquals(2, sheet().getChildCount());
        // Of the two sheet items, item 0 ends the share and returns the app to MainActivity_.
        sheetItemClick(0);
        assertEquals("[]", cloud.sharedWith(id).toString());
        assertTrue(shadowOf(c).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity_"));
    }

    @Test
    public void aSharedFurnaceListedWithoutALockStateTakesTheSeasonChange() {
        cloud.addAccount("guest", "pw", "Guest");
        cloud.share(id, "guest");
        // A missing lock state counts as unlocked, so the guest's season tap goes through and
        // sends seasonMode "00".
        cloud.setLockState(id, null);
        cloud.signIn("guest");
        MainControlActivity c = control();
        furnace(frame("1001" + "2001"));
        c.findViewById(R.id.iv_right2).performClick();
        assertEquals(Status.seasonMode.getProtocol("00"), cloud.lastFrame(id));
    }

    @Test
    public void aRecycledShareRowOfAUserWithoutANicknameShowsNoOtherName() {
        cloud.addAccount("ann", "pw", "Ann");
        cloud.addAccount("cy", "pw", null);
        cloud.share(id, "ann");
        cloud.share(id, "cy");
        MainControlActivity c = control();
        menu(c, 2);
        ExpandableListView list = next(c).findViewById(R.id.list);
        // The first user's row view is passed back as the convertView for the second user, who has
        // no nickname; the account text must then be empty instead of showing the recycled name.
        View annRow = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("", text(list.getExpandableListAdapter().getChildView(0, 1, false, annRow, list), R.id.tv_account));
    }

    @Test
    public void aPushBeforeAnyTabIsHarmlessAndAShareToAnUnknownAccountIsRefused() {
        Activity m = management();
        ListView list = m.findViewById(R.id.deviceListView);
        // On the management screen, item 3 of the device's sheet shares it; an unknown account
        // must give the toast and no share.
        list.getAdapter().getView(0, null, list).performClick();
        sheetItemClick(3);
        answer("nobody");
        assertEquals("Unknown account", toast());
        assertEquals("[]", cloud.sharedWith(id).toString());

        MainControlActivity c = control();
        // A push connection that arrives before the control screen has shown any tab must not
        // finish the screen.
        SdkManager.getInstance(ctx).onPushConnected();
        idle();
        assertFalse(c.isFinishing());
    }

    // ---- helpers ----

    private Activity home() {
        // Starts the launcher activity that the manifest names, just as the app starts.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        return start(launch);
    }

    private MainControlActivity control() {
        Activity home = home();
        ListView list = home.findViewById(R.id.device_list);
        // Row 0 is the device bound in setUp unless a test adds one that comes before it.
        list.getAdapter().getView(0, null, list).performClick();
        return (MainControlActivity) next(home);
    }

    private Activity management() {
        Activity home = home();
        home.findViewById(R.id.tab_mine).performClick();
        idle();
        // The management row is on the mine page, so the mine tab must be shown first.
        home.findViewById(R.id.tet_management).performClick();
        return next(home);
    }

    private static Activity next(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so each start is taken only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class named in the intent is cast to an Activity type without a check.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, and idle then runs what
            // they posted.
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private Intent assertStarts(MainControlActivity c, int item, Class<?> type) {
        menu(c, item);
        // Only checks which activity was asked for; that activity is never started.
        Intent intent = shadowOf(c).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void menu(Activity a, int item) {
        a.findViewById(R.id.more).performClick();
        // more opens the action sheet, whose items are the children of lLayout_content in the
        // order they are shown.
        sheetItemClick(item);
    }

    private static String sheetItem(Activity a, int item) {
        a.findViewById(R.id.more).performClick();
        return text(sheet().getChildAt(item), R.id.tv_item);
    }

    private static ViewGroup sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Always the most recent dialog, so a sheet has to be opened right before it is read.
        return (ViewGroup) d.findViewById(R.id.lLayout_content);
    }

    private static void sheetItemClick(int item) {
        sheet().getChildAt(item).performClick();
        idle();
    }

    private static void answer(String account) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The edit field is found by searching the dialog's view tree for the first EditText.
        EditText edit = find(d.getWindow().getDecorView());
        edit.setText(account);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first: returns the first EditText found, or null if there is none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static void pull(View v) {
        // A press at y 0 and a release at y 1000 look to the pull view like a long downward drag,
        // which starts its refresh.
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        idle();
    }

    private void furnace(String data) {
        // Delivers the frame through SdkManager's received-command callback, tagged with this
        // test's device id, and then drains the looper.
        SdkManager.getInstance(ctx).onHardwareCmdReceived(new HardwareCmd(id, 0, data));
        idle();
    }

    private int polls() {
        int n = 0;
        for (String[] f : cloud.sentFrames()) {
            // f[1] holds the frame text; only frames equal to the all-status request are counted.
            n += HMJDProtocol.getAllStatus().equals(f[1]) ? 1 : 0;
        }
        return n;
    }

    private String lockState() {
        return cloud.device(id).getJSONObject("datas").getString("lock_state");
    }

    /** A status frame (command 03) around the given key/value pairs, with its length and check byte. */
    private static String frame(String pairs) {
        // The check byte XORs the command byte 03 with every pair byte, and the length counts the
        // pair bytes plus the command byte. For "1001": 3 ^ 0x10 ^ 0x01 = 0x12 and the length is
        // 3, which gives "AA0003031001120A".
        int xor = 3;
        for (int i = 0; i < pairs.length(); i += 2) {
            xor ^= Integer.parseInt(pairs.substring(i, i + 2), 16);
        }
        return String.format("AA%04X03%s%02X0A", pairs.length() / 2 + 1, pairs, xor);
    }

    private static int icon(Activity a) {
        // Robolectric records the resource id each drawable was loaded from, and that id tells the
        // season icons apart.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_right2)).getDrawable()).getCreatedFromResId();
    }

    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row reads as name, a space and the lock text, and rows are joined with "|".
            s.append(i > 0 ? "|" : "").append(texts(list.getAdapter().getView(i, null, list), R.id.device_name, R.id.device_lock));
        }
        return s.toString();
    }

    private static String texts(ExpandableListView list, int child) {
        // Child views are built without a convertView, so each call returns a fresh view for group
        // 0.
        return text(list.getExpandableListAdapter().getChildView(0, child, false, null, list), R.id.tv_account);
    }

    private static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with single spaces, with no separator before the first.
            s.append(s.length() > 0 ? " " : "").append(text(root, id));
        }
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The latest toast's view is expected to contain a message TextView.
        return text(ShadowToast.getLatestToast().getView(), R.id.message);
    }

    private static void idle() {
        // Runs everything queued on the main looper without moving the clock forward, so delayed
        // posts such as the next poll stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
