/*
 * Walks the account and setup screens under Robolectric the way a user reaches them, against a
 * Cloud reset before each test. Wi-Fi setup is driven through startConfig(), which types or picks
 * a network and starts pairing, after which tests poll real time with next() or awaitToast()
 * because pairing does not finish within a single looper drain. Other tests open one screen with
 * open(), tap its controls, and follow any started activity with next(). Results are checked on
 * the cloud's own records (device list, user info, passwords, last frame) and on the latest toast
 * or dialog.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.HMJDProtocol;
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
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi setup, nickname, password, about, agreement, FAQ, demo and weekly timing, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    /**
     * Only the pairing and binding tests use this MAC, so the furnace the cloud offers and the one
     * bound always agree.
     */
    private static final String MAC = "ACCF2300BEEF";
    private Cloud cloud;

    @Before
    public void setUp() {
        cloud = Cloud.reset();
    }

    /**
     * The furnace must be offered for pairing before setup starts, or nothing answers.
     */
    @Test
    public void wifiSetupConfiguresAndBindsTheFurnaceWhichThenShowsAtHome() throws Exception {
        cloud.pairingFurnace(MAC, "k1");
        ConfigDeviceActivity config = startConfig(null, "secret");
        assertEquals("Home", ((EditText) config.findViewById(R.id.et_ssid)).getText().toString());
        Activity home = null;
        // Up to 150 tries of 20 ms, about 3 s of real time, each idling the looper through next()
        // until an activity has been started.
        for (int i = 0; i < 150 && home == null; i++) {
            Thread.sleep(20);
            home = next(config);
        }
        assertTrue(home instanceof MainActivity_);
        assertTrue(config.isFinishing());
        assertEquals("The device has been added", toast());
        // The screen keeps the id the cloud gave the new device, the first entry of the first
        // group in the device list.
        assertEquals(cloud.deviceList().getJSONObject(0).getJSONArray("devices").getJSONObject(0).getString("id"), config.deviceId);
        ListView list = home.findViewById(R.id.device_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("HMJD-BEEF", ((SocketDevice) list.getAdapter().getItem(0)).getTitle());
    }

    /**
     * A blank name is typed and no networks were scanned, so the spinner has nothing to fall back
     * on.
     */
    @Test
    public void anEmptyNetworkNameIsRefusedWithTheWayToWifiSettings() {
        cloud.pairingFurnace(MAC, "k1");
        ConfigDeviceActivity config = startConfig(" ", "secret");
        assertEquals(0, ((Spinner) config.findViewById(R.id.sp_ssid)).getCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter or choose the Wi-Fi network the furnace should join", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog sends the user to the system wireless settings, and nothing is
        // bound.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(config).getNextStartedActivity().getAction());
        assertFalse(config.configSuccess);
        assertTrue(cloud.deviceList().isEmpty());
    }

    /**
     * No furnace is offered for pairing, so setup can only run out of time.
     */
    @Test
    public void noFurnaceAnsweringEndsWithTheConfigFailure() throws Exception {
        ConfigDeviceActivity config = startConfig("Home", "secret");
        // Setting the elapsed counter to 120 skips the wait and leads the screen straight to its
        // failure path.
        config.elapsedSeconds = 120;
        awaitToast("Device Wi-Fi setup failed");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aFurnaceThatCannotBeBoundEndsWithTheAddFailure() throws Exception {
        // The furnace is first bound under another account, then the default account signs back
        // in, so pairing works but binding is refused.
        cloud.addAccount("other", "123456", "Other");
        cloud.signIn("other");
        cloud.bindDevice(MAC, "k1", "1", "Theirs");
        cloud.signIn(Cloud.DEFAULT_ACCOUNT);
        cloud.pairingFurnace(MAC, "k1");
        ConfigDeviceActivity config = startConfig("Home", "secret");
        // Pairing itself succeeded and the MAC was learned before the failure.
        assertTrue(config.configSuccess);
        assertEquals(MAC, config.deviceMac);
        config.elapsedSeconds = 120;
        awaitToast("Binding the device failed");
        // No home screen is started when binding fails.
        assertNull(shadowOf(config).getNextStartedActivity());
    }

    /**
     * The first tap with an empty field is refused before anything reaches the cloud.
     */
    @Test
    public void changeNicknameReachesTheAccountAndCloses() {
        Activity screen = open(ChangeNickNameActivity_.intent(app()).get());
        screen.findViewById(R.id.right).performClick();
        assertEquals("Enter a nickname", toast());
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("Alice");
        screen.findViewById(R.id.right).performClick();
        idle();
        assertEquals("Alice", cloud.userInfo().getString("nickname"));
        assertEquals("Modified", toast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Each eye toggles only its own field: the new password becomes visible while the old one
     * stays masked, and a second tap masks it again.
     */
    @Test
    public void changePasswordTogglesVisibilityAndReachesTheAccount() {
        Activity screen = open(ChangePWActivity_.intent(app()).get());
        EditText old = screen.findViewById(R.id.et_old_password);
        EditText fresh = screen.findViewById(R.id.et_new_password);
        screen.findViewById(R.id.iv_see_new_password).performClick();
        assertTrue(fresh.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        screen.findViewById(R.id.iv_see_new_password).performClick();
        assertTrue(fresh.getTransformationMethod() instanceof PasswordTransformationMethod);

        old.setText(Cloud.DEFAULT_PASSWORD);
        // Five characters are refused locally, so the change needs at least six.
        fresh.setText("abc12");
        screen.findViewById(R.id.right).performClick();
        assertEquals("The password is too short", toast());
        fresh.setText("abc123");
        screen.findViewById(R.id.right).performClick();
        idle();
        assertTrue(cloud.checkPassword(Cloud.DEFAULT_ACCOUNT, "abc123"));
        assertTrue(screen.isFinishing());
    }

    /**
     * The old password is checked by the cloud, so a wrong one leaves the stored password
     * unchanged and keeps the screen open.
     */
    @Test
    public void aWrongOldPasswordIsRefusedByTheAccount() {
        Activity screen = open(ChangePWActivity_.intent(app()).get());
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("abc123");
        screen.findViewById(R.id.right).performClick();
        idle();
        assertEquals("Old password is wrong", toast());
        assertFalse(screen.isFinishing());
        assertTrue(cloud.checkPassword(Cloud.DEFAULT_ACCOUNT, Cloud.DEFAULT_PASSWORD));
    }

    /**
     * Both links start new screens from the about page, each followed with next().
     */
    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPolicy() {
        Activity about = open(AboutActivity_.intent(app()).get());
        assertTrue(text(about, R.id.textView_version).startsWith("Version "));
        about.findViewById(R.id.tv_user_legal).performClick();
        Activity agreement = next(about);
        assertEquals("User agreement", text(agreement, R.id.header_title));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        Activity policy = next(about);
        assertEquals("Privacy policy", text(policy, R.id.header_title));
        assertEquals(app().getString(R.string.privacy_policy_text), text(policy, R.id.tv_agreement));
        assertEquals("Common problems", text(open(CommonProblemActivity_.intent(app()).get()), R.id.header_title));
    }

    /**
     * The demo screen lists one sample device instead of the account's devices.
     */
    @Test
    public void theDemoListsTheSampleDevice() {
        Activity choice = open(ConfigDeviceChoiceActivity_.intent(app()).get());
        choice.findViewById(R.id.tv_virtual_experience).performClick();
        Activity demo = next(choice);
        ListView list = demo.findViewById(R.id.deviceListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("测试", ((SocketDevice) list.getAdapter().getItem(0)).getTitle());
    }

    /**
     * Opening the Wednesday timing screen queries that weekday's timer from the furnace at once.
     */
    @Test
    public void weeklyTimingShowsTheDaysHoursAndSavesThem() {
        String id = cloud.bindDevice(MAC, "k1", "1", "Furnace");
        SocketDevice device = JSON.parseObject(cloud.device(id).toJSONString(), SocketDevice.class);
        Activity timing = open(Timing24HoursByWeekActivity_.intent(app()).weekday(3).device(device).get());
        assertEquals("Wednesday", text(timing, R.id.header_title));
        assertEquals(HMJDProtocol.Status.timerQuery.getProtocol(3), cloud.lastFrame(id));

        // The furnace's reply fills the 24 hour cells once the looper runs.
        SdkManager.getInstance(app()).onHardwareCmdReceived(new HardwareCmd(id, 0, frame("71" + "810000" + "03")));
        idle();
        GridView grid = timing.findViewById(R.id.gv_timer);
        assertEquals(24, grid.getAdapter().getCount());
        // Clicking position 1 turns hour 1 on; hours 0 and 7 in the expected timer must therefore
        // come from the reply.
        grid.performItemClick(null, 1, 1);
        assertEquals(24, grid.getCount());
        timing.findViewById(R.id.right).performClick();
        HMJDProtocol.HMJDTimer24 expected = new HMJDProtocol.HMJDTimer24();
        for (int i = 0; i < 24; i++) {
            expected.times[i] = i == 0 || i == 1 || i == 7;
        }
        expected.weekday = 3;
        assertEquals(HMJDProtocol.Status.timer24.getProtocol(expected), cloud.lastFrame(id));
    }

    /** With no ssid the scanned "Home" is chosen; with one, the phone has scanned no networks and it is typed. */
    private ConfigDeviceActivity startConfig(String ssid, String password) {
        // Scan results are set before the screen opens so its network spinner can offer "Home".
        if (ssid == null) {
            shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(
                    Collections.singletonList(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "", -50, 2412)));
        }
        Activity choice = open(ConfigDeviceChoiceActivity_.intent(app()).get());
        choice.findViewById(R.id.tv_config_furnace).performClick();
        // The choice screen starts the setup screen, which is then opened with its intent.
        ConfigDeviceActivity config = (ConfigDeviceActivity) next(choice);
        if (ssid != null) {
            ((EditText) config.findViewById(R.id.et_ssid)).setText(ssid);
        }
        ((EditText) config.findViewById(R.id.et_password)).setText(password);
        // Starting pairing and idling once; callers wait for the outcome themselves.
        config.findViewById(R.id.btn_start_config).performClick();
        idle();
        return config;
    }

    /**
     * Polls up to 150 times at 20 ms, draining the looper each time, then asserts so a timeout
     * fails with the last toast seen.
     */
    private void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 150 && !text.equals(toast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(text, toast());
    }

    /** A status frame (command 03) carrying the given key/value bytes. */
    private static String frame(String payload) {
        // The check byte XORs the command byte with every payload byte, as in the settings tests.
        int xor = 3;
        for (int i = 0; i < payload.length(); i += 2) {
            xor ^= Integer.parseInt(payload.substring(i, i + 2), 16);
        }
        // The length counts the payload bytes plus the command byte.
        return String.format("AA%04X03%s%02X0A", payload.length() / 2 + 1, payload, xor);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Unlike a plain setup, the looper is drained after creation so posted work has run before the
     * screen is checked.
     */
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when the screen has started nothing yet, which lets polling loops keep waiting.
     */
    private static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no toast has been shown, so polling can compare before one appears.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
