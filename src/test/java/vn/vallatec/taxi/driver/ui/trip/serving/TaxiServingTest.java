/*
 * Robolectric tests that drive the trip-in-service screens against the in-memory server of
 * RideInService. Each test first edits server state while holding its monitor, then opens
 * TaxiServingActivity for the accepted ride, waits for a view, clicks it, and checks either the
 * server's ride record or the intent the screen started. Robolectric only records the activities
 * an activity starts and does not launch them, so the tests read each recorded intent and open the
 * next screen themselves. Results are handed back by hand in the same way.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;

/** The trip in service: destination, customer's new destination, navigation, taximeter, trip detail. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class TaxiServingTest extends RideInService {

    // Casts without checking, so a missing view throws a NullPointerException. The tests therefore
    // wait for the view before reading its text.
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void driverSetsTheDestination() {
        // All three end keys are removed while holding the state's monitor, so code that also
        // locks it never sees a ride with only part of its destination.
        synchronized (server.state()) { // a ride booked without destination, a company that chains trips (module 27)
            server.state().company(1).addProperty("module_list", "1,2,4,15,27");
            for (String k : new String[]{"address_end", "lat_end", "lng_end"}) server.state().ride(2001).remove(k);
        }
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.btEndAddress) != null && serving.findViewById(R.id.btEndAddress).getVisibility() == View.VISIBLE, 20));
        serving.findViewById(R.id.btEndAddress).performClick();
        // The search screen is only recorded here. The test opens it with the same intent and
        // later passes its result back through receiveResult.
        ShadowActivity.IntentForResult req = shadowOf(serving).getNextStartedActivityForResult();
        assertEquals(SearchAddressActivity.class.getName(), req.intent.getComponent().getClassName());
        Activity search = open(SearchAddressActivity.class, req.intent);
        ((EditText) search.findViewById(R.id.etSearch)).setText("Sân bay");
        RecyclerView rv = search.findViewById(R.id.rvData);
        assertTrue("places found", waitFor(() -> rv.getChildCount() > 0, 15));
        Backend.tap(rv, rv.getChildAt(0));
        // The result code and intent are read after the search screen is finishing, once it has
        // set them.
        assertTrue(waitFor(search::isFinishing, 15));
        shadowOf(serving).receiveResult(req.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Checks the stored ride as well as the screen, so a label that changed only on the screen
        // would fail this check.
        assertTrue("saved on the server", waitFor(() -> ride(2001).has("address_end") && ride(2001).get("address_end").getAsString().startsWith("Sân bay"), 15));
        assertTrue(text(serving, R.id.tvAddress).startsWith("Sân bay"));
    }

    @Test
    public void customerChangesTheDestination() {
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.tvAddress) != null, 20));
        // The payload's data value is a JSON array encoded as a string, not a nested object.
        assertTrue(server.emit(PHONE, "client:destination", Map.of("data", "[{\"lat\":10.795,\"lng\":106.7218,\"address\":\"Landmark 81, Bình Thạnh\"}]")));
        assertTrue(waitFor(() -> text(serving, R.id.tvAddress).equals("Landmark 81, Bình Thạnh"), 15));
        serving.findViewById(R.id.btNavigation).performClick();
        // The surrounding ampersands pin the whole parameter, so a longer value such as 10.7951
        // would not match. This shows that navigation uses the pushed destination rather than the
        // booked one.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("&destination=10.795,106.7218&"));
    }

    @Test
    public void navigationOpensGoogleMaps() {
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.btNavigation) != null, 20));
        serving.findViewById(R.id.btNavigation).performClick();
        Intent maps = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The comparison is exact, so parameter order and both mode flags must stay as written.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=10.7769,106.6953&destination=10.7579,106.6593&travelmode=driving&dir_action=navigate",
                maps.getDataString()); // from the car to the ride's destination (Chợ Rẫy)
    }

    @Test
    public void taximeterDetailTogglesWaitingTime() {
        // A controller is used rather than open so the test can pause and resume both screens
        // itself.
        ActivityController<TaxiServingActivity> c = control(TaxiServingActivity.class, acceptRide()); // the taxi's box 3: fare from GPS
        Activity serving = c.get();
        assertTrue(waitFor(() -> serving.findViewById(R.id.rlSmartCar) != null, 20));
        serving.findViewById(R.id.rlSmartCar).performClick();
        ActivityController<MoneyDistanceDetailActivity> m = control(MoneyDistanceDetailActivity.class, started(MoneyDistanceDetailActivity.class, 5));
        m.get().findViewById(R.id.btCancelWaitingTime).performClick();
        assertEquals(ON, text(m.get(), R.id.btCancelWaitingTime));
        // The test relies on the serving screen refreshing the waiting-time label on resume.
        // Pausing the detail screen and cycling the serving one stands in for returning to it.
        m.pause();
        c.pause().resume();
        assertEquals("waiting time is billed", View.VISIBLE, serving.findViewById(R.id.tvEnableWaitingTime).getVisibility());
        // The detail screen is resumed before its second click, which should switch the label
        // back.
        m.resume();
        m.get().findViewById(R.id.btCancelWaitingTime).performClick();
        assertEquals(OFF, text(m.get(), R.id.btCancelWaitingTime));
        m.pause();
        c.pause().resume();
        assertEquals(View.GONE, serving.findViewById(R.id.tvEnableWaitingTime).getVisibility());
    }

    // Button labels written as escapes and compared with equals. They must match the app's text
    // code unit for code unit, so a visually identical string in another Unicode form would fail.
    private static final String ON = "T\u0103\u0301t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300", OFF = "B\u00e2\u0323t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300";

    @Test
    public void tripDetailFromServing() {
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.tvDetail) != null, 20));
        serving.findViewById(R.id.tvDetail).performClick();
        Activity detail = open(TripDetailActivity.class, started(TripDetailActivity.class, 5));
        // The detail fields fill in later, so the test waits on the start address before reading
        // the other fields without waiting.
        assertTrue(waitFor(() -> text(detail, R.id.tvAddressStart).equals("135 Nam Kỳ Khởi Nghĩa, Quận 1"), 15));
        assertEquals("Trần Thị Bình", text(detail, R.id.tvCustomerName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvEContract).getVisibility()); // the trip offers its e-contract
        detail.findViewById(R.id.tvEContract).performClick();
        // Only checks that the e-contract screen is requested; it is not opened.
        assertEquals(EContractForTripActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endTripThatNeedsNoPayment() {
        long id;
        synchronized (server.state()) { // a walk-in passenger in the car of a taxi without meter box (only cash is billed)
            JsonObject d = server.state().driverByPhone(PHONE, 0);
            server.state().taxi("51A-10001").addProperty("smartbox_id", 0);
            // addRide returns the new ride's id. The status, driver_id and taxi_code tie the ride
            // to this driver and car, and money_taxi holds the fare the end of trip should bill.
            id = server.state().addRide(State.o("fullname", "Khách vãng lai", "phone", "", "address", "Chợ Bến Thành, Quận 1", "lat", 10.7725, "lng", 106.698,
                    "walk_in", 1, "payment_method_id", 1, "payment_method_name", "Tiền mặt", "status", State.SERVING, "driver_id", "101",
                    "taxi_code", "51A-10001", "time_up", "2026-01-01 08:00:00", "km", 2.5, "money_taxi", 45000));
            // Setting request_id on the driver makes this ride the current one, which homeReady is
            // expected to restore.
            d.addProperty("request_id", id);
        }
        homeReady(); // the trip in progress is restored
        // Here the home screen, not the test, starts the serving screen, so the test takes the
        // intent it recorded.
        Activity serving = open(TaxiServingActivity.class, started(TaxiServingActivity.class, 20));
        android.widget.Button end = serving.findViewById(R.id.btPayment);
        // The button must be both visible and showing the end-trip label, because only then does a
        // click end the trip.
        assertTrue(waitFor(() -> end.getVisibility() == View.VISIBLE && "Kết thúc chuyến đi".contentEquals(end.getText()), 20));
        end.performClick();
        // Waits until the finish screen has been requested, after which the ride is checked on the
        // server.
        started(vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity.class, 20);
        assertEquals(State.ENDED, ride(id).get("status").getAsInt());
        assertEquals(1, ride(id).get("payment_status").getAsInt());
        // 45000 equals money_taxi because the ride has no surcharge, promo or e-voucher to add or
        // subtract.
        assertEquals(45000, ride(id).get("money_final").getAsInt());
    }
}
