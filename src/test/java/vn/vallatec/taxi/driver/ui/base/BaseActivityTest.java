/*
 * Exercises behaviour that the shared activity base gives every screen, using Home as the host:
 * the background-location prompt, the menu restart through the start screen, and the network-loss
 * snackbar. Each test builds a HomeScreen helper for one seeded phone and closes it afterwards.
 * The helper carries the application, the stub server and the opened activity. Play services,
 * fused location and the map fragment are shadowed so that Home can start under Robolectric.
 */
package vn.vallatec.taxi.driver.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ShadowGoogleApiAvailability;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;

/** What every screen's base does, seen on Home: background location, restart, network loss. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowGoogleApiAvailability.class, ShadowMapFragment.class, ShadowFusedLocation.class})
public class BaseActivityTest {
    // The seeded account is used both to build the helper and to check the socket session with
    // isOnline.
    static final String PHONE = "0901000001";
    HomeScreen h;

    @Before
    public void setUp() throws Exception {
        h = new HomeScreen(PHONE);
    }

    @After
    public void tearDown() {
        h.close();
    }

    /** Without "always" location Home sends the driver to the app's settings; once granted it asks no more. */
    @Test
    public void backgroundLocationAskedOnHomeUntilGranted() {
        // Denying the permission before Home opens makes the prompt appear; the dialog is then
        // found by a phrase of its text.
        shadowOf(h.app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        h.open(HomeActivity.class, null);
        HomeScreen.dialog("chạy nền").getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = h.started(i -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction()), false, 5);
        assertEquals("package:" + h.app.getPackageName(), settings.getDataString());
        shadowOf(h.app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        h.open(HomeActivity.class, null);
        assertNull(HomeScreen.dialog("chạy nền"));
    }

    /** The menu's restart stops the location service and goes through the start screen back to Home. */
    @Test
    public void restartFromMenuReturnsToHome() {
        assertNotNull(h.openHome());
        h.tapMenu(R.string.menu_restart);
        assertNotNull("location service stopped", h.started(i -> "STOP_LOCATION_SERVICE".equals(i.getAction()), true, 5));
        Intent init = h.started(InitActivity.class.getName(), false, 5);
        // The restart finishes Home instead of leaving it underneath the start screen.
        assertTrue(h.home.isFinishing());
        // The start screen is opened with the exact intent Home started, so any extras Home put on
        // it reach the start screen.
        h.open(InitActivity.class, init);
        Intent home = h.started(HomeActivity.class.getName(), false, 10);
        assertNotNull("a stored driver goes to Home", home);
        assertTrue(home.getBooleanExtra("UserInfoActivity:checkReady", false));
    }

    /** Losing the network shows the network snackbar and stops going ready; it hides when the socket is back. */
    @Test
    public void networkLossShowsSnackbarUntilSocketIsBack() throws Exception {
        // runService starts Home's service so that a socket session exists, and the isOnline check
        // confirms the stub sees the driver before the network is cut.
        h.runService(h.openHome(), PHONE);
        assertTrue("socket session", h.server.isOnline(PHONE));
        ConnectivityManager cm = (ConnectivityManager) h.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network net = cm.getActiveNetwork();
        // The legacy NetworkInfo and the active network's capabilities are both set to
        // disconnected, and every registered callback gets onLost, so each of these ways of
        // checking the network reports the loss.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkCapabilities(net, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onLost(net);
        h.server.stop(); // the socket drops with the network
        assertTrue("snackbar shown", HomeScreen.waitFor(this::snackbar, 20));
        assertFalse(h.home.findViewById(R.id.btnService).isEnabled());
        Host.prepare();
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        // start may throw IOException right after the earlier stop, so it is retried once a
        // second; on the 31st failure (i == 30) the exception is rethrown and the test fails.
        for (int i = 0; ; i++) {
            try {
                h.server.start();
                break;
            } catch (java.io.IOException e) {
                if (i == 30) throw e;
                Thread.sleep(1000);
            }
        }
        // Before the snackbar hides, the socket has to reconnect to the restarted server, so this
        // wait is twice the one used for showing it.
        assertTrue("snackbar hidden", HomeScreen.waitFor(() -> !snackbar(), 40));
        assertTrue(h.home.findViewById(R.id.btnService).isEnabled());
    }

    /** The base's network snackbar: a bar at the bottom of the screen's content with the error_network text. */
    boolean snackbar() {
        // Only direct children of the content view are checked. A child counts only if it is a
        // LinearLayout whose first child is a TextView with exactly the error_network text; a bar
        // nested deeper or with other text gives false.
        ViewGroup content = h.home.findViewById(android.R.id.content);
        String msg = h.home.getString(R.string.error_network);
        for (int k = 0; k < content.getChildCount(); k++) {
            View v = content.getChildAt(k);
            if (v instanceof LinearLayout && ((LinearLayout) v).getChildAt(0) instanceof TextView
                    && msg.equals(((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString())) return true;
        }
        return false;
    }
}
