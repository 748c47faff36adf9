package vn.vallatec.taxi.driver.ui.trip.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;

/**
 * A signed-in driver who has accepted ride 2001 (as HomeRideTest reaches it: Home ready, the offer over the
 * socket, accept, go), for the tests of the trip in service, its finish, chained trips and chat.
 * Use with @Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
 * shadows = {ShadowMapFragment.class, ShadowFusedLocation.class}) of ui.support and ui.trip.home.
 */
public abstract class RideInService {
    protected static final String PHONE = "0901000001";
    protected HomeScreen screen;
    protected Application app;
    protected StubServer server;
    protected HomeActivity home;
    protected List<ActivityController<?>> opened;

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

    protected static boolean waitFor(BooleanSupplier c, int seconds) {
        return HomeScreen.waitFor(c, seconds);
    }

    /** Starts an activity. */
    protected <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return control(cls, intent).get();
    }

    protected Intent started(Class<?> cls, int seconds) {
        return started(cls, seconds, i -> true);
    }

    protected Intent started(Class<?> cls, int seconds, java.util.function.Predicate<Intent> match) {
        Intent i = screen.started(n -> n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName()) && match.test(n), false, seconds);
        assertNotNull(cls.getSimpleName() + " started", i);
        return i;
    }

    protected JsonObject ride(long id) {
        synchronized (server.state()) {
            return server.state().ride(id).deepCopy();
        }
    }

    protected int driver(String key) {
        return screen.driver(PHONE, key);
    }

    /** Home after the log-in: the location service, the socket session, ready (a trip in progress is restored). */
    protected void homeReady() {
        screen.home(PHONE, true);
        home = screen.home;
    }

    /** Ready on Home, ride 2001 offered over the socket and accepted; returns the Serving intent. */
    protected Intent acceptRide() {
        homeReady();
        assertEquals(1, server.offerRide(2001, null));
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") != null, 20);
        Fragment offer = home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
        assertNotNull("the offer shows", offer);
        offer.getView().findViewById(R.id.btAccept).performClick();
        assertTrue(waitFor(() -> ride(2001).get("status").getAsInt() == State.ACCEPTED, 20));
        open(TaxiAcceptActivity.class, started(TaxiAcceptActivity.class, 20)).findViewById(R.id.btAcceptGo).performClick();
        return started(TaxiServingActivity.class, 5);
    }

    /** The trip was driven to its end and paid (as the invoice screen leaves it). */
    protected void endAndPay(long id) throws Exception {
        synchronized (server.state()) {
            State st = server.state();
            Method m = State.class.getDeclaredMethod("serving", JsonObject.class, long.class, int.class, double.class, double.class);
            m.setAccessible(true);
            m.invoke(st, st.driverByPhone(PHONE, 0), id, State.ENDED, 0d, 0d);
            m = State.class.getDeclaredMethod("paid", JsonObject.class, double.class, int.class);
            m.setAccessible(true);
            m.invoke(st, st.ride(id), st.ride(id).get("money_taxi").getAsDouble(), 1);
        }
    }
}
