/*
 * Runs the partner app against a stub server to check which menus each signed-in role gets, what
 * happens on log-out, and what happens when the account disappears from the server. Each test
 * signs in through signIn, which returns the server that stop() shuts down afterwards. Booking
 * tests sign in the partner driver, start the location service by hand, and wait until the socket
 * is connected and a fix is known. Then they tap start on booking HD5005 and read the outcome from
 * the server's tour 805. State changes on the server go through state(), and the helpers until,
 * idle and waitFragment poll the UI until a condition holds.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.view.Menu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.route.RouteOfTripFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripFragment;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/** The partner app with its role menus and account gate, log-out, the current booking and signing into its vehicle. */
@RunWith(RobolectricTestRunner.class)
public class PartnerHomeTest {

    private StubServer server;
    /**
     * This is set only by tests that start the location service, so stop() checks it for null.
     */
    private ServiceController<LocationService> service;

    @After
    public void stop() {
        // The service goes first, then the socket, then the server, so nothing is left talking to
        // a stopped server.
        if (service != null) service.destroy();
        SocketManager.getInstance().off();
        if (server != null) server.stop();
    }

    @Test
    public void ownerGetsTheFullMenu() throws Exception {
        server = signIn("0901000006");
        Menu m = ((BottomNavigationView) partnerHome().findViewById(R.id.bottom_navigation)).getMenu();
        assertNotNull(m.findItem(R.id.mnTicket));
        assertNotNull(m.findItem(R.id.mnDriver));
        // An owner's bottom navigation has ticket and driver tabs but no Home tab.
        assertNull(m.findItem(R.id.mnHome));
    }

    @Test
    public void anAccountNoLongerValidIsSentBackToTheStart() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHomeAfterRemoval();
        until("logged out", () -> {
            android.content.Intent n = nextStarted();
            return n != null && n.getComponent().getClassName().equals(InitActivity.class.getName());
        });
        // The partner home finishes itself as it sends the driver back to the start.
        assertEquals(true, a.isFinishing());
    }

    private HomeActivity partnerHomeAfterRemoval() {
        // Removing the driver record on the server means the next request from the app finds no
        // such account.
        state(server, () -> server.state().drivers.removeIf(d -> State.str(d, "phone").equals("0901000006")));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The home screen is opened with mode 2, which is the same mode partnerHome uses to open
        // it.
        android.content.Intent i = vn.vallatec.taxi.driver.utils.VindotcomUtils.newIntentHome(app, 2);
        return open(HomeActivity.class, i);
    }

    @Test
    public void logOutSignsOutAndReturnsToTheStart() throws Exception {
        server = signIn("0901000006");
        HomeActivity a = partnerHome();
        // Menu entry 8 is the log-out entry, and it asks for confirmation first.
        a.onMenuClick(null, 8);
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The test waits until the server has received the sign-out request before it checks where
        // the app goes.
        request(server, "driver/sign_out");
        until("init", () -> {
            android.content.Intent n = nextStarted();
            return n != null && n.getComponent().getClassName().equals(InitActivity.class.getName());
        });
    }

    /** The location service the partner app starts: its socket session and GPS fix are what starting a booking sends. */
    private void locationService() {
        android.content.Intent svc = null;
        // Started services are polled for up to 10 seconds, idling the main looper between polls,
        // and the loop fails once the time runs out.
        for (long end = System.currentTimeMillis() + 10_000; svc == null; idle()) {
            assertEquals("location service started", true, System.currentTimeMillis() < end);
            android.content.Intent s = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (s != null && s.getComponent().getClassName().equals(LocationService.class.getName())) svc = s;
        }
        // Robolectric only records a started service, so the test builds it from the recorded
        // intent and calls create and startCommand itself.
        service = Robolectric.buildService(LocationService.class, svc).create().startCommand(0, 1);
        // Starting a booking sends the socket session and the last fix, so both must be ready
        // before the tap.
        until("socket and fix", () -> SocketManager.getInstance().isConnected() && LocationService.getLastLocation() != null);
    }

    /** The partner driver's Home tab: his current booking HD5005, ready to start. */
    private StartTripFragment currentBooking() throws Exception {
        server = signIn("0901000007");
        HomeActivity a = partnerHome();
        locationService();
        // The partner driver's Home tab holds his current booking.
        tab(a, R.id.mnHome);
        StartTripFragment f = waitFragment(a, StartTripFragment.class);
        waitText(a, "HD5005");
        return f;
    }

    @Test
    @Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"}, shadows = ShadowFusedLocation.class)
    public void driverStartsHisCurrentBookingInItsVehicle() throws Exception {
        StartTripFragment f = currentBooking();
        HomeActivity a = (HomeActivity) f.requireActivity();
        f.getView().findViewById(R.id.btStartTrip).performClick();
        // Status "1" on tour 805 shows the server accepted the start.
        until("started", () -> "1".equals(field(server, "xhd_tours", "805", "request_booking_status")));
        waitFragment(a, RouteOfTripFragment.class);
        // Starting the booking also signs the driver into its vehicle on the server, which shows
        // as his taxi code.
        assertEquals("51B-30002", state(server, () -> State.str(server.state().driverByPhone("0901000007", 0), "taxi_code")));
    }

    /** The operator gave the booking to another driver meanwhile: the server refuses the start, and the screen says why and stays. */
    @Test
    @Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"}, shadows = ShadowFusedLocation.class)
    public void aRefusedStartSaysWhyAndStays() throws Exception {
        StartTripFragment f = currentBooking();
        HomeActivity a = (HomeActivity) f.requireActivity();
        state(server, () -> {
            // Handing tour 805 to driver 303 makes the server refuse the start from this driver.
            for (JsonObject t : server.state().xhd.get("xhd_tours")) if (State.str(t, "id").equals("805")) t.addProperty("driver_id_booking_car", "303");
            return null;
        });
        f.getView().findViewById(R.id.btStartTrip).performClick();
        // The server's reason is shown to the driver as a toast.
        until("refused", () -> "Chuyến đi này không phải của bạn".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // The route screen never opens, so the driver stays on the start screen.
        assertNull(fragment(a, RouteOfTripFragment.class));
        // The tour's status is still "6", the value it had before the refused start.
        assertEquals("6", field(server, "xhd_tours", "805", "request_booking_status"));
    }
}
