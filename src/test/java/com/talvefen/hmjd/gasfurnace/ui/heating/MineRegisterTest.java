/*
 * Drives MainActivity_'s mine tab and RegisterActivity_ under Robolectric, against the in-memory
 * Cloud that is reset before each test. It checks the nickname shown and the screen each row
 * starts, the phone registration's countdown, code check, saved preferences and result, the
 * validation toasts, and e-mail registration. The helpers build the activities, idle the main
 * looper, read text and toasts, and fetch the issued verification code through the cloud.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.AboutActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ChangeNickNameActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ChangePWActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.CommonProblemActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ConfigDeviceActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.ConfigDeviceChoiceActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.DeviceManagementActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.MainActivity_;
import com.talvefen.hmjd.gasfurnace.ui.activity.RegisterActivity_;
import com.talvefen.sdk.cloud.Cloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine page reached from the home screen's bottom bar, and registration by phone and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MineRegisterTest {

    private Cloud cloud;

    @Before
    public void setUp() {
        // Each test starts from a fresh cloud. The first test expects the nickname User without
        // signing in, so it relies on the state reset leaves.
        cloud = Cloud.reset();
    }

    @Test
    public void minePageShowsTheNicknameAndEachRowOpensItsScreen() {
        Activity home = mine();
        assertEquals("User", text(home, R.id.tv_nickname));
        Object[][] rows = {
                {R.id.rl_user_info, ChangeNickNameActivity_.class}, {R.id.tet_management, DeviceManagementActivity_.class},
                {R.id.tet_add, ConfigDeviceChoiceActivity_.class}, {R.id.tet_scan, ConfigDeviceActivity_.class},
                {R.id.tet_setting, ChangePWActivity_.class}, {R.id.tet_feedback, CommonProblemActivity_.class},
                {R.id.tet_about, AboutActivity_.class}};
        // getNextStartedActivity() pops the intent that each click started, so every row is
        // checked against its own launch only.
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The phone row starts a dial intent rather than one of the app's screens.
        home.findViewById(R.id.tet_phone_feedback).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutAnAccountTheUserRowLeadsToRegistration() {
        // signIn(null) leaves no account, so the nickname reads Register and the user row starts
        // registration.
        cloud.signIn(null);
        Activity home = mine();
        assertEquals("Register", text(home, R.id.tv_nickname));
        home.findViewById(R.id.rl_user_info).performClick();
        assertEquals(RegisterActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerByPhoneCountsDownThenSavesTheAccountAndReturns() throws Exception {
        Activity register = register();
        ((EditText) register.findViewById(R.id.mobileNumberEdit)).setText("13912345678");
        Button validate = register.findViewById(R.id.btn_validate);
        // A valid number starts the countdown at once: the button is disabled and shows 60s.
        validate.performClick();
        idle();
        assertFalse(validate.isEnabled());
        assertEquals("60s", validate.getText().toString());
        assertEquals("The verification code has been sent", toast());

        ((EditText) register.findViewById(R.id.validateMessageEdit)).setText(code(register));
        ((EditText) register.findViewById(R.id.registerPWEdit)).setText("abc123");
        // Registering signs the account in and keeps only the user name in the SDK preferences;
        // neither the preferences nor the result intent hold the password.
        register.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals("13912345678", cloud.currentAccount());
        assertEquals("Registration successful", toast());
        assertEquals("13912345678", register.getSharedPreferences("talvefen_sdk", 0).getString("login_user_name", null));
        assertFalse(register.getSharedPreferences("talvefen_sdk", 0).contains("login_password"));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertFalse(shadowOf(register).getResultIntent().hasExtra("login_password"));
        assertTrue(register.isFinishing());

        // 61 s, one more than the 60 the button showed, runs the countdown to its end. That
        // restores the label and enables the button, even though the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Get code", validate.getText().toString());
        assertTrue(validate.isEnabled());
    }

    @Test
    public void phoneRegistrationRefusesAnEmptyOrInvalidNumberAndAShortPassword() {
        Activity register = register();
        EditText mobile = register.findViewById(R.id.mobileNumberEdit);
        // An empty field and then five digits are both refused with a toast. The button stays
        // enabled, so no countdown started.
        register.findViewById(R.id.btn_validate).performClick();
        assertEquals("Enter a mobile number", toast());
        mobile.setText("12345");
        register.findViewById(R.id.btn_validate).performClick();
        assertEquals("The mobile number is not correct", toast());
        assertTrue(register.findViewById(R.id.btn_validate).isEnabled());

        mobile.setText("13912345678");
        register.findViewById(R.id.btn_validate).performClick();
        idle();
        ((EditText) register.findViewById(R.id.validateMessageEdit)).setText("123456");
        ((EditText) register.findViewById(R.id.registerPWEdit)).setText("abc");
        register.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals("The password is too short", toast());
        assertNull(cloud.account("13912345678"));
    }

    @Test
    public void registerByEmailSavesTheAccountWithItsPasswordAndReturns() {
        Activity register = register();
        // The e-mail radio button swaps to the e-mail page; idle() lets that finish before the
        // page's fields are looked up.
        register.findViewById(R.id.emailRB).performClick();
        idle();
        EditText email = register.findViewById(R.id.emailEdittext);
        email.setText("ann@example");
        ((EditText) register.findViewById(R.id.passwdEdittext)).setText("abc123");
        register.findViewById(R.id.btn_register).performClick();
        // The refusal toast is read with no idle() after the click, so the address check runs
        // within the click itself.
        assertEquals("The e-mail address is not correct", toast());

        email.setText("ann@example.com");
        register.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals("ann@example.com", cloud.currentAccount());
        // E-mail registration stores the password with the cloud account, but, as with the phone,
        // not in the preferences.
        assertTrue(cloud.checkPassword("ann@example.com", "abc123"));
        assertFalse(register.getSharedPreferences("talvefen_sdk", 0).contains("login_password"));
        assertTrue(register.isFinishing());
    }

    private static Activity mine() {
        Activity home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The bottom bar's mine tab; idle() lets the page show before its views are read.
        home.findViewById(R.id.tab_mine).performClick();
        idle();
        return home;
    }

    private static Activity register() {
        Activity register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        idle();
        return register;
    }

    /** The code the user reads from the SMS or e-mail, for the ticket the page received. */
    private String code(Activity register) throws Exception {
        // ticket is private to RegisterMobileFragment and is read by reflection. The fragment in
        // R.id.content must be of that class, so this works only while the phone page is shown.
        Field ticket = RegisterMobileFragment.class.getDeclaredField("ticket");
        ticket.setAccessible(true);
        Object fragment = ((RegisterActivity_) register).getSupportFragmentManager().findFragmentById(R.id.content);
        return cloud.verifyCode((String) ticket.get(fragment));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
