/*
 * Tests, on RideInService's harness, a driver being offered ride 2002 as the next trip while
 * serving a ride. secondOffered opens the serving activity from acceptRide's intent through a
 * controller kept in serving, has the stub server offer 2002 and opens the dialog the app starts
 * for it. secondAccepted then taps accept and waits for the driver's next_request_id to become
 * 2002. The tests cover a decline, opening and cancelling the accepted trip from the serving
 * screen's banner, a customer cancel, and the banner after the screen's first load ran with the
 * server stopped.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.RideInService;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/** Chained second trips while serving: decline, view and cancel the accepted one, the customer cancels it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class SecondTripTest extends RideInService {
    // Kept as a field so tests can pause and resume the serving activity after the dialog closes,
    // which is when they expect the next trip's banner.
    ActivityController<TaxiServingActivity> serving;

    /** Serving ride 2001, ride 2002 is offered as the next trip; returns its card dialog. */
    Activity secondOffered() {
        serving = control(TaxiServingActivity.class, acceptRide());
        assertTrue(server.offerSecondTrip(2002, PHONE));
        // Built from the intent the app itself started, so the dialog gets the app's own extras.
        Activity dialog = open(TripsContinueDialog.class, started(TripsContinueDialog.class, 20));
        // Polled because the accept button is expected to appear only after the dialog is created.
        assertTrue("the second trip's card", waitFor(() -> dialog.findViewById(R.id.btAccept) != null, 10));
        return dialog;
    }

    void secondAccepted() {
        Activity dialog = secondOffered();
        dialog.findViewById(R.id.btAccept).performClick();
        // Both must hold: the server records 2002 as the driver's next request, and the dialog is
        // finishing.
        assertTrue(waitFor(() -> driver("next_request_id") == 2002 && dialog.isFinishing(), 20));
    }

    @Test
    public void declineSecondTrip() {
        Activity dialog = secondOffered();
        dialog.findViewById(R.id.btCancel).performClick();
        assertTrue("declined on the server", waitFor(() -> ride(2002).has("declined"), 15));
        assertTrue(dialog.isFinishing());
        // A decline leaves ride 2002 in OFFERED on the server; only the declined mark is added.
        assertEquals(State.OFFERED, ride(2002).get("status").getAsInt());
    }

    @Test
    public void viewAndCancelAcceptedSecondTrip() {
        secondAccepted();
        serving.pause().resume(); // back on the serving screen: the banner of the next trip
        ViewGroup banner = serving.get().findViewById(R.id.flTripContinue);
        assertTrue(waitFor(() -> banner.getChildCount() > 0, 15));
        banner.getChildAt(0).performClick();
        // The banner starts the detail for result; the test opens that intent itself.
        ShadowActivity.IntentForResult req = shadowOf(serving.get()).getNextStartedActivityForResult();
        Activity detail = open(TripContinueDetailActivity.class, req.intent);
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.tvAddressStart)).getText().toString().equals("Phố đi bộ Nguyễn Huệ, Quận 1"), 15));
        // Cancel brings up a MaterialDialog, whose positive button confirms.
        detail.findViewById(R.id.btCancel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(waitFor(detail::isFinishing, 15));
        // Cancelling clears the driver's next request to 0 and marks ride 2002 CANCELLED.
        assertEquals(0, driver("next_request_id"));
        assertEquals(State.CANCELLED, ride(2002).get("status").getAsInt());
    }

    /** The serving screen opened while the network was down; once it is back, the accepted next trip's banner still comes. */
    @Test
    public void nextTripShowsAfterAFailedLoad() throws Exception {
        Intent accepted = acceptRide();
        // The server is stopped before the serving screen is created, so its first trip load has
        // no server to reach.
        server.stop();
        serving = control(TaxiServingActivity.class, accepted);
        // The condition never holds, so this call only lets time pass; its false result is
        // ignored.
        waitFor(() -> false, 3); // its trip load fails
        server.start();
        // The offer is made only after SocketManager reports a connection again.
        assertTrue("back online", waitFor(() -> SocketManager.getInstance().isConnected(), 30));
        assertTrue(server.offerSecondTrip(2002, PHONE));
        Activity dialog = open(TripsContinueDialog.class, started(TripsContinueDialog.class, 20));
        assertTrue(waitFor(() -> dialog.findViewById(R.id.btAccept) != null, 10));
        dialog.findViewById(R.id.btAccept).performClick();
        assertTrue(waitFor(() -> driver("next_request_id") == 2002 && dialog.isFinishing(), 20));
        serving.pause().resume();
        ViewGroup banner = serving.get().findViewById(R.id.flTripContinue);
        assertTrue(waitFor(() -> banner.getChildCount() > 0, 15));
    }

    @Test
    public void customerCancelsSecondTrip() {
        secondAccepted();
        // The reason text sent here must come out verbatim in the cancel dialog.
        assertTrue(server.clientCancel(2002, "Khách đổi ý"));
        Activity cancel = open(CancelTripDialog.class, started(CancelTripDialog.class, 20));
        assertEquals("Khách đổi ý", ((TextView) cancel.findViewById(R.id.txtMessageCancelFromServer)).getText().toString());
        cancel.findViewById(R.id.ok_button).performClick();
        assertTrue("confirmed", waitFor(cancel::isFinishing, 15));
        // Confirming the customer's cancel clears next_request_id and marks the ride CANCELLED,
        // the same end state as a driver cancel.
        assertEquals(0, driver("next_request_id"));
        assertEquals(State.CANCELLED, ride(2002).get("status").getAsInt());
    }
}
