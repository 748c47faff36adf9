/*
 * Drives the phone-entry screen and then the password screen against a stub server, and checks
 * where each account lands. The login helper enters a phone, clicks OK and waits for the activity
 * the entry screen starts. It builds LoginUserActivity from that very Intent, then types the
 * password and submits. Each test then reads the next started activity or the error view. A
 * successful login is also checked through the session fields read back by CacheDataModel.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;

/** Log-in by phone and password, and the sign-up account, from the phone entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserActivityTest {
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

    private LoginUserActivity login(String phone, String password) {
        RegisterUserActivity entry = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.etPhone)).setText(phone);
        entry.findViewById(R.id.btOk).performClick();
        // The login screen must be built from the Intent the entry screen started, not a fresh
        // one, so that it receives whatever the entry screen passed on.
        Intent toLogin = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        LoginUserActivity a = Robolectric.buildActivity(LoginUserActivity.class, toLogin).setup().get();
        ((EditText) a.findViewById(R.id.etLoginPassword)).setText(password);
        a.findViewById(R.id.btOk).performClick();
        return a;
    }

    @Test
    public void passwordLoginOpensHomeAndStoresSession() {
        login("0901000001", "123456");
        // getNextStartedActivity removes the Intent it returns. The login Intent was already taken
        // in login(), so this is the activity started after the password step.
        Intent home = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        CacheDataModel cache = new CacheDataModel(new PreferStoreImp(app), app);
        // These are the expected values for the driver of 0901000001 on the stub server. They
        // prove that the login answer reached the cache, not only that Home opened.
        assertEquals("101", cache.getDriverId());
        assertEquals("51A-10001", cache.getTaxiCode());
        assertEquals("Nguyễn Văn An", cache.getDriverName());
    }

    @Test
    public void wrongPasswordShowsError() {
        LoginUserActivity a = login("0901000001", "000000");
        TextView tvError = a.findViewById(R.id.tvError);
        // The supplier returns null while the error view is empty, so the await yields the text
        // only once the server has answered.
        assertEquals("Mật khẩu không đúng", Backend.await(() -> tvError.getText().length() > 0 ? tvError.getText().toString() : null));
    }

    @Test
    public void signUpAccountLoginOpensItsRegistration() {
        // 0901000009 is an account still in sign-up. Instead of Home, its login opens
        // SignUpActivity with edit set to true, carrying registration 1 as a serializable extra.
        login("0901000009", "123456");
        Intent next = Backend.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("edit", false));
        assertEquals(1, ((RegistrationInfoModel) next.getSerializableExtra("data")).getRegId());
    }
}
