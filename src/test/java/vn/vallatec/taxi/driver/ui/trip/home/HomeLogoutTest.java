/*
 * Drives a full logout against the test server. The launcher screen leads to phone entry, then the
 * password screen, then Home, and the drawer's logout item is confirmed in its dialog. Each step
 * opens the activity whose start intent the helper caught, so the screens must come in this order.
 * The checks then cover both sides: the app returns to its start screen and closes Home, the
 * stored access token is emptied, and the server's driver record loses its taxi code.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

/** A new user logs in from the launcher, then logs out from Home's drawer, confirmed: the server ends the session and the app starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class HomeLogoutTest {
    static final String PHONE = "0901000005";
    HomeScreen h;

    @Before
    public void setUp() throws Exception {
        // A fresh screen helper for each test means no app or server state carries over, and
        // tearDown closes it.
        h = new HomeScreen(null);
    }

    @After
    public void tearDown() {
        h.close();
    }

    @Test
    public void logoutFromMenuEndsSessionAndOpensStart() {
        // Starts from the launcher intent of the app's own package, as a tap on the app icon
        // would.
        h.open(InitActivity.class, h.app.getPackageManager().getLaunchIntentForPackage(h.app.getPackageName()));
        RegisterUserActivity entry = h.open(RegisterUserActivity.class, h.started(RegisterUserActivity.class.getName(), false, 20));
        ((EditText) entry.findViewById(R.id.etPhone)).setText(PHONE);
        entry.findViewById(R.id.btOk).performClick();
        LoginUserActivity login = h.open(LoginUserActivity.class, h.started(LoginUserActivity.class.getName(), false, 20));
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText("123456");
        login.findViewById(R.id.btOk).performClick();
        h.home = h.open(HomeActivity.class, h.started(HomeActivity.class.getName(), false, 20));
        // Here the helper is called with the true flag to await a service start. Logout is tapped
        // only once that start is seen, which this test takes as Home's session refresh having
        // run.
        assertNotNull("Home's session refresh", h.started(LocationService.class.getName(), true, 30));
        h.tapMenu(R.string.menu_logout);
        HomeScreen.dialog(h.app.getString(R.string.confirm_logout)).getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(h.started(InitActivity.class.getName(), false, 20));
        // a request that the server refuses once the session has ended can open the start screen before the logout's own answer is handled
        assertTrue(HomeScreen.waitFor(h.home::isFinishing, 10));
        // A new cache model over the stored preferences reads the token back from storage, so the
        // check does not depend on Home's objects.
        assertTrue(HomeScreen.waitFor(() -> StringUtils.isEmpty(new CacheDataModel(new PreferStoreImp(h.app), h.app).getAccessToken()), 10));
        // The server's own thread also changes this state, so it is read under its lock.
        synchronized (h.server.state()) {
            // An empty taxi code on the driver's server record is what marks the ended session
            // here.
            assertEquals("", h.server.state().driverByPhone(PHONE, 0).get("taxi_code").getAsString());
        }
    }
}
