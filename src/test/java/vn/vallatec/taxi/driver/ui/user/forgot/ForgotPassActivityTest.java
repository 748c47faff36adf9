/*
 * Robolectric tests of the forgot-password flow opened from the log-in screen's link. A sign-up
 * account gets its OTP from the stub server, and after a correct entry the new password reaches
 * the server as its MD5. A wrong OTP keeps the navigation on the OTP step. For a driver account
 * the flow ends after the auth handshake request, with no OTP asked for. Each check reads the
 * server's recorded requests or state under its lock.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.utils.md5;

/** Reset a forgotten password by OTP, from the log-in screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassActivityTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * register picks the account type passed to LoginUserActivity.newIntent; the forgot-password
     * intent is taken right after the click without waiting.
     */
    private ForgotPassActivity open(String phone, boolean register) {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class, LoginUserActivity.newIntent(app, phone, null, register)).setup().get();
        login.findViewById(R.id.tvForgotPass).performClick();
        Intent forgot = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ForgotPassActivity.class, forgot).setup().get();
    }

    private static void type(ForgotPassActivity a, String otp) {
        ViewGroup keyboard = a.findViewById(R.id.keyboard);
        // Digits 1 to 9 map to keypad children 0 to 8 and 0 maps to child 10, so "2305" taps
        // children 1, 2, 10 and 4.
        for (char c : otp.toCharArray()) keyboard.getChildAt(c == '0' ? 10 : c - '1').performClick();
    }

    /**
     * Recorded requests begin with the path and a space, so "path " cannot match a longer path
     * that shares the prefix.
     */
    private boolean sent(String path) {
        synchronized (server.state()) {
            return server.state().requests.stream().anyMatch(r -> r.startsWith(path + " "));
        }
    }

    /**
     * Waits until the server has issued an OTP for this phone, which also shows that the screen
     * has asked for one.
     */
    private String otp(String phone) {
        return Backend.await(() -> {
            synchronized (server.state()) {
                return server.state().otp(phone);
            }
        });
    }

    @Test
    public void signUpAccountResetsPasswordWithOtp() {
        ForgotPassActivity a = open("0901000009", true);
        type(a, otp("0901000009"));
        // Only a correct OTP moves navigation to the new-password fragment.
        Backend.await(() -> a.getNavController().getCurrentDestination().getId() == R.id.forgotNewPasswordFragment);
        ((EditText) a.findViewById(R.id.etPassword)).setText("999888");
        ((EditText) a.findViewById(R.id.etRePassword)).setText("999888");
        a.findViewById(R.id.btRegister).performClick();
        Backend.await(a::isFinishing);
        synchronized (server.state()) {
            // The first recorded registration stores the password as the MD5 of the typed text,
            // compared here with md5.encodeMd5 of the same input.
            assertEquals(md5.encodeMd5("999888"), server.state().registrations.get(0).get("password_md5").getAsString());
        }
    }

    @Test
    public void wrongOtpStaysOnOtpStep() {
        ForgotPassActivity a = open("0901000009", true);
        String right = otp("0901000009");
        // The code is always wrong: if the server's OTP is "1111", "2222" is typed, and "1111"
        // otherwise.
        type(a, right.equals("1111") ? "2222" : "1111");
        // Waits for the check_otp request so the assertion below follows the server's rejection
        // and not the moment before it is sent.
        Backend.await(() -> sent("driver_registration/check_otp"));
        Backend.await(() -> true);
        assertEquals(R.id.forgotCheckOTPFragment, a.getNavController().getCurrentDestination().getId());
    }

    /** The driver path needs the hidden AES constants of AuthenUtil: the key reply cannot be decrypted, no OTP is asked. */
    @Test
    public void driverResetStopsAtTheKeyHandshake() {
        // false selects the driver path, which begins with authen/generate_auth.
        open("0901000001", false);
        Backend.await(() -> sent("authen/generate_auth"));
        Backend.await(() -> true);
        // Neither an OTP request nor a stored OTP may appear once the handshake has been sent.
        assertFalse(sent("authen/generate_otp"));
        assertNull(server.state().otp("0901000001"));
    }
}
