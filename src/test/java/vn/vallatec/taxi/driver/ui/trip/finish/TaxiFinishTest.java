/*
 * Robolectric tests of the trip summary screen, built on RideInService's signed-in driver who has
 * accepted ride 2001. Two tests reach the summary through endAndPay, which pays in cash from the
 * invoice. They then check it against the stub server's JSON: the e-receipt email gets recorded,
 * and Close moves into trip 2002 when that trip was accepted during service. The third test ends a
 * walk-in, meterless trip without payment and compares the summary's amount with its revenue row.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.RideInService;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/** The summary of an ended, paid trip: e-receipt by email, closing into the chained next trip. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class TaxiFinishTest extends RideInService {

    @Test
    public void emailsTheReceipt() throws Exception {
        // The intent from acceptRide opens the Serving screen, and endAndPay returns the finish
        // activity the app starts after the success dialog closes.
        TaxiFinishActivity finish = endAndPay(open(TaxiServingActivity.class, acceptRide()));
        assertEquals("ended on the server", State.ENDED, ride(2001).get("status").getAsInt());
        assertEquals("paid mark", View.VISIBLE, finish.findViewById(R.id.tvPaymentStatusName).getVisibility());
        View send = finish.findViewById(R.id.btSendInvoice);
        assertEquals("receipt offered for a paid trip", View.VISIBLE, send.getVisibility());
        send.performClick();
        // The condition is always false, so this only advances the main looper for about a second
        // so the receipt dialog fragment gets added; the result is ignored.
        waitFor(() -> false, 1);
        Fragment d = finish.getSupportFragmentManager().findFragmentByTag("SendEReceiptDialog");
        ((EditText) d.getView().findViewById(R.id.etReceiptEmail)).setText("binh@example.com");
        d.getView().findViewById(R.id.btReceiptSend).performClick();
        // The send goes through the app's network layer, so this polls the server's copy of ride
        // 2001 for up to 15 s until an "email" field appears.
        assertTrue(waitFor(() -> ride(2001).has("email"), 15));
        assertEquals("binh@example.com", ride(2001).get("email").getAsString());
        // The send button is expected to hide itself once a receipt has gone out.
        assertTrue(waitFor(() -> send.getVisibility() == View.GONE, 5));
    }

    @Test
    public void closeContinuesWithTheChainedTrip() throws Exception {
        // The serving activity is kept so the same screen can be paid after the second trip is
        // accepted.
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(server.offerSecondTrip(2002, PHONE));
        // Offering a second trip during service makes the app start TripsContinueDialog as an
        // activity; started fails the test if that takes longer than 20 s.
        Activity dialog = open(TripsContinueDialog.class, started(TripsContinueDialog.class, 20));
        assertTrue(waitFor(() -> dialog.findViewById(R.id.btAccept) != null, 10));
        dialog.findViewById(R.id.btAccept).performClick();
        // The server sets the driver's next_request_id to 2002 only after the accept tap reaches
        // it.
        assertTrue(waitFor(() -> driver("next_request_id") == 2002, 20));
        TaxiFinishActivity finish = endAndPay(serving);
        Button close = finish.findViewById(R.id.btClose);
        // contentEquals compares the String resource with the button's CharSequence; the label
        // switches to the continue text only once the app knows about the chained trip.
        assertTrue(waitFor(() -> finish.getString(R.string.continue_trip).contentEquals(close.getText()), 15));
        close.performClick();
        // The predicate also reads the TaxiServingModel extra, so a Serving start still carrying
        // request 2001 would not match.
        started(TaxiServingActivity.class, 20, i -> ((TaxiServingModel) i.getSerializableExtra("MESSAGE_TAXI_SERVING")).getRequestId() == 2002);
        // Closing the summary moves ride 2001 to FINISHED and makes 2002 the driver's current
        // request.
        assertEquals(State.FINISHED, ride(2001).get("status").getAsInt());
        assertEquals(2002, driver("request_id"));
    }

    // A trip ended without payment (a walk-in passenger, a taxi without meter box: cash only), its summary's amount
    // agrees with the revenue lines
    @Test
    public void endedTripAmountAgreesWithRevenue() {
        // The state is edited under the same lock the helpers use to read it, and before the ride
        // is accepted, so the app sees these flags from the start.
        synchronized (server.state()) {
            // smartbox_id 0 and walk_in 1 model a cash-only trip: a taxi without a meter box
            // carrying a walk-in passenger.
            server.state().taxi("51A-10001").addProperty("smartbox_id", 0);
            server.state().ride(2001).addProperty("walk_in", 1);
        }
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        Button end = serving.findViewById(R.id.btPayment);
        // The same btPayment button is waited for until it is visible and shows the end-trip
        // label, not the payment one.
        assertTrue(waitFor(() -> end.getVisibility() == View.VISIBLE && "Kết thúc chuyến đi".contentEquals(end.getText()), 20));
        end.performClick();
        TaxiFinishActivity finish = open(TaxiFinishActivity.class, started(TaxiFinishActivity.class, 20));
        LinearLayout revenue = finish.findViewById(R.id.llRevenue);
        // The revenue row is filled in after the screen opens, so this waits up to 15 s for its
        // money view to exist.
        assertTrue(waitFor(() -> revenue.findViewById(R.id.tvRevenueMoney) != null, 15));
        assertEquals("Tổng tiền cuốc", ((TextView) revenue.findViewById(R.id.tvRevenueTitle)).getText().toString());
        String total = ((TextView) revenue.findViewById(R.id.tvRevenueMoney)).getText().toString();
        // The comparison is between displayed strings, so both views must format the amount the
        // same way.
        assertEquals(total, ((TextView) finish.findViewById(R.id.tvGuestPayment)).getText().toString());
    }
}
