/*
 * Robolectric tests of Home for the driver on phone PHONE, driven through RideInService. They
 * cover a ride offered over the socket and then rejected, ignored or accepted, and a customer
 * cancel. They also cover a chat message that starts ChatPopupService and a second trip accepted
 * while serving. One more test reopens Home after a paid trip to check that the ended trip comes
 * back as its summary. Each check reads the stub server's JSON under its lock.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.RideInService;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/** A logged-in driver on Home: ready, ride offers over the socket, a restart after the paid trip, cancel, chat, a second trip. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class HomeRideTest extends RideInService {
    // Reads only the status field under the state lock, without the deep copy RideInService.ride
    // makes.
    int rideStatus(long id) {
        synchronized (server.state()) {
            return server.state().ride(id).get("status").getAsInt();
        }
    }

    // The waitFor result is ignored, so after 20 s with no offer this returns null and the
    // caller's getView fails.
    Fragment offerShown() {
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") != null, 20);
        return home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
    }

    @Test
    public void restartRestoresEndedTripToSummaryThenCloses() {
        endAndPay(open(TaxiServingActivity.class, acceptRide()));
        assertEquals("ended on the server", State.ENDED, rideStatus(2001));
        // Finishing Home and running homeReady again stands in for an app restart while ride 2001
        // is ENDED but not yet FINISHED.
        home.finish();
        homeReady();
        // The restarted Home must start the finish screen by itself; started fails after 20 s
        // otherwise.
        Activity finish = open(TaxiFinishActivity.class, started(TaxiFinishActivity.class, 20));
        // About 3 s of looper time so the summary finishes loading before Close is tapped.
        waitFor(() -> false, 3);
        finish.findViewById(R.id.btClose).performClick();
        // Close is what moves the ride from ENDED to FINISHED on the server, after which the app
        // starts Home again.
        assertTrue(waitFor(() -> rideStatus(2001) == State.FINISHED, 20));
        started(HomeActivity.class, 10);
    }

    @Test
    public void customerCancelsAcceptedRide() {
        acceptRide();
        // The cancel arrives from the customer's side with a reason text; the app answers by
        // starting CancelTripDialog.
        assertTrue(server.clientCancel(2001, "Khách đã huỷ chuyến"));
        started(CancelTripDialog.class, 20);
        assertEquals(State.CANCELLED, rideStatus(2001));
    }

    @Test
    public void rejectOffer() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        // btCancel on the offer dialog is the driver's refusal.
        offerShown().getView().findViewById(R.id.btCancel).performClick();
        assertTrue("declined on the server", waitFor(() -> {
            synchronized (server.state()) {
                return server.state().ride(2001).has("declined");
            }
        }, 20));
        // A refusal only adds a "declined" mark; the ride stays OFFERED on the server.
        assertEquals(State.OFFERED, rideStatus(2001));
    }

    @Test
    public void offerExpiresWithoutAnswer() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        assertNotNull(offerShown());
        // idleFor runs the main looper's virtual clock 31 s ahead, so the countdown expires
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the offer's 30 s countdown
        assertTrue("the offer closes", waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") == null, 5));
        synchronized (server.state()) {
            // An expired offer must leave no "declined" mark, which keeps it apart from
            // rejectOffer.
            assertTrue("a timeout is not a refusal", !server.state().ride(2001).has("declined"));
        }
    }

    @Test
    public void customerChatMessagePopsUp() {
        acceptRide();
        assertTrue(server.customerChat(2001, "Tôi đứng ở cổng chính"));
        // A one-slot array lets the lambda keep the intent it finds across polls.
        Intent[] popup = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent n;
            // Drains every service start recorded so far, such as the location service, and keeps
            // the last one aimed at ChatPopupService.
            while ((n = shadowOf(app).getNextStartedService()) != null)
                if (n.getComponent().getClassName().equals(ChatPopupService.class.getName())) popup[0] = n;
            return popup[0] != null;
        }, 20));
        // The popup receives the customer's text unchanged in CHAT_MESSAGE_CONTENT.
        assertEquals("Tôi đứng ở cổng chính", popup[0].getStringExtra("CHAT_MESSAGE_CONTENT"));
    }

    @Test
    public void secondTripOfferedWhileServingIsAccepted() {
        open(TaxiServingActivity.class, acceptRide());
        assertTrue(server.offerSecondTrip(2002, PHONE));
        Activity dialog = open(TripsContinueDialog.class, started(TripsContinueDialog.class, 20));
        // The dialog's accept button appears only once the second trip's card has loaded.
        assertTrue("the second trip's card", waitFor(() -> dialog.findViewById(R.id.btAccept) != null, 10));
        dialog.findViewById(R.id.btAccept).performClick();
        // next_request_id, not request_id, holds the accepted trip while the first is still in
        // service.
        assertTrue("accepted on the server", waitFor(() -> driver("next_request_id") == 2002, 20));
    }
}
