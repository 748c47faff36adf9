/*
 * Tests the ticket-trip detail screen for a seeded contract-vehicle driver. screen signs in and
 * opens trip 901 through the screen's own newIntent. Each test then works on the booking rows,
 * their status popup, or the intents the screen starts. Status changes are checked by polling the
 * stub's booking records, and one test also runs the location service and the map screen.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.contractvehicle.Ui.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingStatusPopup;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection.ShortestDirectionActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/** A ticket trip's bookings, their status, the tracking link, the optimised order on the map, calling a passenger, Google Maps. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {

    private StubServer server;
    /**
     * Only the map test sets this; in the other tests it stays null.
     */
    private ServiceController<LocationService> service;

    @After
    public void stop() {
        // SocketManager is reached through getInstance, so it is switched off here, before the
        // stub stops, to keep its state from outliving the test.
        if (service != null) service.destroy();
        SocketManager.getInstance().off();
        if (server != null) server.stop();
    }

    private TicketDetailActivity screen() throws Exception {
        server = signIn("0901000005");
        Intent i = TicketDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "901", 2, 1);
        return open(TicketDetailActivity.class, i);
    }

    /**
     * Tapping a booking row opens its status popup; waitFragment returns only once the popup has a
     * view, so its fields can be used at once.
     */
    private UpdateShippingStatusPopup popupOf(TicketDetailActivity a, String passenger) {
        clickRow(a, passenger);
        return waitFragment(a, UpdateShippingStatusPopup.class);
    }

    @Test
    public void listsEveryPassengerOfTheTrip() throws Exception {
        TicketDetailActivity a = screen();
        row(a, "Phan Văn Lộc");
        row(a, "Bùi Thị Nga");
    }

    @Test
    public void passengerPickedUpWithANote() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        // Picks the second status in the popup's list by position, calling the click handler
        // directly with no view; the stub must then record status 1 for booking 7001.
        p.onRecyclerItemClick(null, 1);
        ((EditText) p.getView().findViewById(R.id.etNotes)).setText("Khách đã lên xe");
        p.getView().findViewById(R.id.btOK).performClick();
        until("picked up", () -> "1".equals(field(server, "xhd_bookings", "7001", "status")));
        assertEquals("Khách đã lên xe", field(server, "xhd_bookings", "7001", "status_note"));
    }

    @Test
    public void sharesTheTrackingLink() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        p.getView().findViewById(R.id.ivShare).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT. The lambda returns false
        // while nothing has started, and asserts on the link once something has.
        until("share", () -> {
            Intent n = nextStarted();
            if (n == null) return false;
            Intent send = n.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/tracking/7001?trip=901"));
            return true;
        });
    }

    @Test
    public void callsThePassenger() throws Exception {
        TicketDetailActivity a = screen();
        // tvPhone is tapped inside that passenger's row; clickIn already idles the looper, so the
        // dial intent can be read straight after.
        clickIn(a, "Phan Văn Lộc", R.id.tvPhone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0912000031", dial.getDataString());
    }

    @Test
    public void optimisingThePickupsOpensTheMapWithTheTripsBookings() throws Exception {
        TicketDetailActivity a = screen();
        row(a, "Phan Văn Lộc");
        a.findViewById(R.id.btOptimizeStartRoute).performClick();
        Intent map = nextStarted();
        assertEquals(ShortestDirectionActivity.class.getName(), map.getComponent().getClassName());
        assertFalse(map.getBooleanExtra("optimize_des", true));
        @SuppressWarnings("unchecked") ArrayList<TaskModel> data = (ArrayList<TaskModel>) map.getSerializableExtra("data");
        // Three entries, matching the three markers besides My Location in the map test below.
        assertEquals(3, data.size());
    }

    /** The map orders the pickups nearest first from the driver's fix (the location service Home runs) and numbers them; Google Maps gets the stops. */
    @Test
    @Config(instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.maps", "com.google.android.gms.location"},
            shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
    public void optimisedPickupsAreNumberedOnTheMap() throws Exception {
        TicketDetailActivity a = screen();
        // The service is created and started so that getLastLocation gets a fix from the shadowed
        // fused provider before the map opens.
        service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        until("fix", () -> LocationService.getLastLocation() != null);
        row(a, "Phan Văn Lộc");
        a.findViewById(R.id.btOptimizeStartRoute).performClick();
        // Markers left from earlier map use are cleared just before the map screen opens. This
        // makes the count of 4 cover only this screen: the driver's location plus three stops.
        ShadowMapFragment.MARKERS.clear();
        ShortestDirectionActivity m = open(ShortestDirectionActivity.class, nextStarted());
        until("markers", () -> ShadowMapFragment.MARKERS.size() == 4);
        StringBuilder titles = new StringBuilder();
        for (com.google.android.gms.maps.model.MarkerOptions o : ShadowMapFragment.MARKERS) titles.append(o.getTitle()).append('|');
        assertEquals("My Location|Bùi Thị Nga|Phan Văn Lộc|Cửa hàng Hoa Sen|", titles.toString());
        m.findViewById(R.id.btDirection).performClick();
        String link = nextStarted().getDataString();
        // The link uses the driver's fix as origin, the last stop in the order as destination, and
        // the stops between as waypoints joined by an encoded pipe (%7C).
        assertTrue(link, link.startsWith("https://www.google.com/maps/dir/?api=1&origin=10.7769,106.6953&destination=10.7502,106.651"));
        assertTrue(link, link.endsWith("&waypoints=10.7798,106.699%7C10.7745,106.701"));
    }

    /** A refused update (a delivered booking cannot go back) shows the server's reason instead of crashing. */
    @Test
    public void aRefusedStatusUpdateShowsTheReason() throws Exception {
        TicketDetailActivity a = screen();
        UpdateShippingStatusPopup p = popupOf(a, "Phan Văn Lộc");
        // The stub's booking is changed under its lock after the popup has opened, so the update
        // sent from the popup meets the new state.
        state(server, () -> {
            for (com.google.gson.JsonObject b : server.state().xhd.get("xhd_bookings"))
                if (b.get("booking_id").getAsInt() == 7001) b.addProperty("status", 2);
            return null;
        });
        ((EditText) p.getView().findViewById(R.id.etNotes)).setText("muộn");
        p.getView().findViewById(R.id.btOK).performClick();
        until("toast", () -> "Trạng thái không hợp lệ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
