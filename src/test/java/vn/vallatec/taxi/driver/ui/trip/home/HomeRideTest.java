package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;

/** A logged-in driver on Home: ready, ride offers over the socket, serving and closing the trip. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class HomeRideTest {
    static final String PHONE = "0901000001";
    HomeScreen screen;
    Application app;
    StubServer server;
    HomeActivity home;
    java.util.List<ActivityController<?>> opened;

    @Before
    public void setUp() throws Exception {
        screen = new HomeScreen(PHONE);
        app = screen.app;
        server = screen.server;
        opened = screen.opened;
    }

    @After
    public void tearDown() {
        screen.close();
    }

    static boolean waitFor(BooleanSupplier c, int seconds) {
        return HomeScreen.waitFor(c, seconds);
    }

    /** Starts an activity. */
    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Home after a log-in: it refreshes the session, starts the location service and goes ready. */
    void homeReady() {
        screen.home(PHONE, true);
        home = screen.home;
    }

    int driver(String key) {
        return screen.driver(PHONE, key);
    }

    int rideStatus(long id) {
        synchronized (server.state()) {
            return server.state().ride(id).get("status").getAsInt();
        }
    }

    Fragment offerShown() {
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") != null, 20);
        return home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
    }

    Intent started(Class<?> cls, int seconds) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent n;
            while (found[0] == null && (n = shadowOf(app).getNextStartedActivity()) != null)
                if (n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName())) found[0] = n;
            return found[0] != null;
        }, seconds);
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Ready, an offer of ride 2001 over the socket, accepted in its dialog; returns the Serving intent. */
    Intent acceptOffer() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        Fragment offer = offerShown();
        assertNotNull("the offer shows", offer);
        offer.getView().findViewById(R.id.btAccept).performClick();
        assertTrue(waitFor(() -> rideStatus(2001) == State.ACCEPTED, 20));
        Activity accept = open(TaxiAcceptActivity.class, started(TaxiAcceptActivity.class, 20));
        accept.findViewById(R.id.btAcceptGo).performClick();
        return started(TaxiServingActivity.class, 5);
    }

    @Test
    public void readyOfferAcceptServeAndGoToPayment() {
        Activity serving = open(TaxiServingActivity.class, acceptOffer());
        Button pay = serving.findViewById(R.id.btPayment);
        assertTrue("payment button from the invoice", waitFor(() -> pay.getVisibility() == View.VISIBLE, 20));
        pay.performClick();
        started(InvoiceActivity.class, 20);
    }

    @Test
    public void restartRestoresEndedTripToSummaryThenCloses() throws Exception {
        open(TaxiServingActivity.class, acceptOffer());
        synchronized (server.state()) { // the trip was ended and paid on the invoice screen
            Method m = State.class.getDeclaredMethod("serving", JsonObject.class, long.class, int.class, double.class, double.class);
            m.setAccessible(true);
            m.invoke(server.state(), server.state().driverByPhone(PHONE, 0), 2001L, State.ENDED, 0d, 0d);
        }
        home.finish();
        homeReady();
        Activity finish = open(TaxiFinishActivity.class, started(TaxiFinishActivity.class, 20));
        waitFor(() -> false, 3);
        finish.findViewById(R.id.btClose).performClick();
        assertTrue(waitFor(() -> rideStatus(2001) == State.FINISHED, 20));
        started(HomeActivity.class, 10);
    }

    @Test
    public void customerCancelsAcceptedRide() {
        acceptOffer();
        assertTrue(server.clientCancel(2001, "Khách đã huỷ chuyến"));
        started(CancelTripDialog.class, 20);
        assertEquals(State.CANCELLED, rideStatus(2001));
    }

    @Test
    public void rejectOffer() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        offerShown().getView().findViewById(R.id.btCancel).performClick();
        assertTrue("declined on the server", waitFor(() -> {
            synchronized (server.state()) {
                return server.state().ride(2001).has("declined");
            }
        }, 20));
        assertEquals(State.OFFERED, rideStatus(2001));
    }

    @Test
    public void offerExpiresWithoutAnswer() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        assertNotNull(offerShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the offer's 30 s countdown
        assertTrue("the offer closes", waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") == null, 5));
        synchronized (server.state()) {
            assertTrue("a timeout is not a refusal", !server.state().ride(2001).has("declined"));
        }
    }

    @Test
    public void customerChatMessagePopsUp() {
        acceptOffer();
        assertTrue(server.customerChat(2001, "Tôi đứng ở cổng chính"));
        Intent[] popup = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent n;
            while ((n = shadowOf(app).getNextStartedService()) != null)
                if (n.getComponent().getClassName().equals(ChatPopupService.class.getName())) popup[0] = n;
            return popup[0] != null;
        }, 20));
        assertEquals("Tôi đứng ở cổng chính", popup[0].getStringExtra("CHAT_MESSAGE_CONTENT"));
    }

    @Test
    public void secondTripOfferedWhileServingIsAccepted() {
        open(TaxiServingActivity.class, acceptOffer());
        assertTrue(server.offerSecondTrip(2002, PHONE));
        Activity dialog = open(TripsContinueDialog.class, started(TripsContinueDialog.class, 20));
        assertTrue("the second trip's card", waitFor(() -> dialog.findViewById(R.id.btAccept) != null, 10));
        dialog.findViewById(R.id.btAccept).performClick();
        assertTrue("accepted on the server", waitFor(() -> driver("next_request_id") == 2002, 20));
    }
}
