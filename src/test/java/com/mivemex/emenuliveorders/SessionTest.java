/*
 * Robolectric tests that drive the app's screens by typing into EditText fields and clicking
 * views, then wait on the AppDriver's until calls, which either return the awaited activity or
 * take a label and a condition. A new AppDriver is made in setUp and closed in tearDown, so each
 * test starts from a fresh launch. Outcomes are checked in three places: the SharedPreferences the
 * app opens with a null name, where the session is kept; static fields of UtilityClass; and the
 * server object the driver exposes. That server object also reports device tokens, the last OTP
 * mailed and password checks, and can be made to answer a path with an error. The private helpers
 * at the end bundle the typing and clicking that several tests repeat, and the ones that wait
 * return only once the screen has reacted.
 */
package com.mivemex.emenuliveorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LoginActivity;
import com.mivemex.emenuliveorders.activities.ResetPasswordActivity;
import com.mivemex.emenuliveorders.fcm_services.MyFirebaseMessagingService;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, resume a stored session from the splash, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Account the server accepts with the password admin123 until a reset changes it; the login,
     * failLogin and sendOtp helpers all use it.
     */
    private static final String EMAIL = "admin@example.com";
    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.close();
    }

    @Test
    public void loginStoresSessionAndOpensLiveOrders() {
        // The token must reach the messaging service before login is submitted, since after login
        // the server is expected to hold push-token-1 for EMAIL.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        d.launch();
        LoginActivity login = d.until(LoginActivity.class);
        EditText password = login.findViewById(R.id.login_password_edit);
        ImageView eye = login.findViewById(R.id.passwordStatus);
        // The eye toggles: the first click shows the password as plain text with ic_eye and the
        // second masks it again with ic_invisible_eye, so the checks fail if a click does nothing
        // or flips twice.
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_invisible_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());

        submit(login, EMAIL, "admin123");
        d.until(LiveOrderActivity.class);
        // The login screen must have finished itself once live orders opened.
        assertTrue(login.isFinishing());
        // The session is read from the preferences file the app opens with a null name, in mode 0,
        // which is MODE_PRIVATE.
        SharedPreferences session = d.app.getSharedPreferences((String) null, 0);
        assertEquals("1", session.getString("kitchenId", null));
        assertEquals("1", session.getString("userId", null));
        // firstName keeps only the first name, while UtilityClass.managerName holds the full name,
        // Alice Admin.
        assertEquals("Alice", session.getString("firstName", null));
        assertEquals("Alice Admin", UtilityClass.managerName);
        assertEquals("push-token-1", d.server.deviceToken(EMAIL));

        // the login screen opened while a session is stored goes on to live orders and closes itself
        Activity again = d.open(new Intent(d.app, LoginActivity.class));
        d.until(LiveOrderActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordShowsDialogAndOkClosesIt() {
        d.launch();
        LoginActivity login = d.until(LoginActivity.class);
        Dialog dialog = failLogin(login, "wrong-password");
        dialog.findViewById(R.id.error_passworddialog_ok_button).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog leaves the same LoginActivity in front and stores no session, so a
        // failed login writes no kitchenId.
        assertEquals(login, d.current());
        assertNull(d.app.getSharedPreferences((String) null, 0).getString("kitchenId", null));
    }

    @Test
    public void storedSessionResumesFromSplashWithoutLogin() throws Exception {
        d.loginAs("subadmin@example.com", "sub123");
        d.close();
        // a later start of the app: only the stored session is left
        UtilityClass.userId = null;
        UtilityClass.subAdminId = null;
        UtilityClass.managerName = null;
        // tearDown closes this second driver, since it replaces the field.
        d = new AppDriver();
        d.launch();
        d.until("live orders without login", () -> {
            // Whenever the condition is evaluated, a current LoginActivity fails the test, so
            // passing through login on the way is not accepted.
            assertFalse(d.current() instanceof LoginActivity);
            return d.current() instanceof LiveOrderActivity;
        });
        // These ids can only come from the stored session, because the statics were cleared:
        // userId 2 and subAdminId 1 for the subadmin account.
        assertEquals("2", UtilityClass.userId);
        assertEquals("1", UtilityClass.subAdminId);
        assertEquals("Sam Subadmin", UtilityClass.managerName);
    }

    @Test
    public void resetPasswordLetsOnlyTheNewPasswordLogIn() {
        d.launch();
        LoginActivity login = d.until(LoginActivity.class);
        login.findViewById(R.id.login_forgetpass_txt).performClick();
        ResetPasswordActivity reset = d.until(ResetPasswordActivity.class);
        reset.findViewById(R.id.forgot_send_cardview).performClick();
        assertEquals("Please enter email id", ShadowToast.getTextOfLatestToast());

        sendOtp(reset);
        // the OTP is read from the mail (the stub keeps it), not from the screen
        assertEquals("OTP sent to your email.", ShadowToast.getTextOfLatestToast());
        // The code is taken from the server's record of the last OTP mailed to EMAIL.
        verifyOtp(reset, d.server.lastOtp(EMAIL));
        assertEquals("OTP verified.", ShadowToast.getTextOfLatestToast());
        typeIn(reset, R.id.forgot_password_edit, "fresh456");
        typeIn(reset, R.id.forgot_confirm_password_edit, "fresh456");
        reset.findViewById(R.id.forgot_save_cardview).performClick();
        d.until(LoginActivity.class);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());

        // The old password now fails: the helper waits for the error dialog and OK dismisses it
        // before the new password is tried on the same login screen.
        failLogin(login, "admin123").findViewById(R.id.error_passworddialog_ok_button).performClick();
        submit(login, EMAIL, "fresh456");
        d.until(LiveOrderActivity.class);
    }

    @Test
    public void resetRefusesWrongOtpAndUnmatchedPasswords() {
        d.launch();
        d.until(LoginActivity.class).findViewById(R.id.login_forgetpass_txt).performClick();
        ResetPasswordActivity reset = d.until(ResetPasswordActivity.class);
        sendOtp(reset);
        String otp = d.server.lastOtp(EMAIL);
        // Picks a code that is sure to be wrong: 0000, or 1111 when the real OTP happens to be
        // 0000.
        typeIn(reset, R.id.forgot_otp_edit, otp.equals("0000") ? "1111" : "0000");
        reset.findViewById(R.id.verity_button_cardview).performClick();
        d.until("refused OTP", () -> "Invalid OTP.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused OTP keeps the new-password form hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.forgot_change_password_layout).getVisibility());
        // a server error on verifying only closes the progress
        d.server.failNext("users/forgotpasswordverifyotp", 500, 1);
        typeIn(reset, R.id.forgot_otp_edit, otp);
        reset.findViewById(R.id.verity_button_cardview).performClick();
        // The progress is taken to be the latest dialog, and its closing is the only visible
        // reaction to the error; the form stays hidden.
        d.until("progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, reset.findViewById(R.id.forgot_change_password_layout).getVisibility());

        verifyOtp(reset, otp);
        typeIn(reset, R.id.forgot_password_edit, "fresh456");
        typeIn(reset, R.id.forgot_confirm_password_edit, "other789");
        reset.findViewById(R.id.forgot_save_cardview).performClick();
        d.until("refused passwords", () -> "Passwords do not match.".equals(ShadowToast.getTextOfLatestToast()));
        // With the passwords matching again, the reset request itself fails with HTTP 500: the
        // screen must stay on reset and the server must still accept the old password.
        d.server.failNext("auth/resetforgotPassword", 500, 1);
        typeIn(reset, R.id.forgot_confirm_password_edit, "fresh456");
        reset.findViewById(R.id.forgot_save_cardview).performClick();
        d.until("progress closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(reset, d.current());
        assertTrue(d.server.checkPassword(EMAIL, "admin123"));
    }

    /**
     * Sets the text directly with setText; no key events or focus changes are simulated.
     */
    private void typeIn(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Does not wait; each caller waits for the screen it expects next.
     */
    private void submit(LoginActivity login, String email, String password) {
        typeIn(login, R.id.login_emailid_edit, email);
        typeIn(login, R.id.login_password_edit, password);
        login.findViewById(R.id.login_login_cardview).performClick();
    }

    private Dialog failLogin(LoginActivity login, String password) {
        submit(login, EMAIL, password);
        // Requiring the OK button tells the error dialog apart from any other latest dialog, and
        // it must also be showing before it is returned.
        d.until("wrong password dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.error_passworddialog_ok_button) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void sendOtp(ResetPasswordActivity reset) {
        typeIn(reset, R.id.forgot_emailid_edit, EMAIL);
        reset.findViewById(R.id.forgot_send_cardview).performClick();
        d.until("OTP field", () -> reset.findViewById(R.id.forgot_otp_edit).getVisibility() == View.VISIBLE);
        // Once the OTP field shows, the send button must be gone.
        assertEquals(View.GONE, reset.findViewById(R.id.forgot_send_cardview).getVisibility());
    }

    private void verifyOtp(ResetPasswordActivity reset, String otp) {
        typeIn(reset, R.id.forgot_otp_edit, otp);
        reset.findViewById(R.id.verity_button_cardview).performClick();
        // Returns only once the change-password layout is visible, that is, once the OTP was
        // accepted.
        d.until("new password form", () -> reset.findViewById(R.id.forgot_change_password_layout).getVisibility() == View.VISIBLE);
    }
}
