package vn.vallatec.taxi.driver.ui.trip.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.content.pm.ServiceInfo;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * A signed-in driver who has accepted ride 2001 (as HomeRideTest reaches it: Home ready, the offer over the
 * socket, accept, go), for the tests of the trip in service, its finish, chained trips and chat.
 * Use with @Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
 * shadows = {ShadowMapsModule.class, ShadowFusedLocation.class}) of ui.trip.home.
 */
public abstract class RideInService {
    protected static final String PHONE = "0901000001";
    protected Application app;
    protected StubServer server;
    protected HomeActivity home;
    private ServiceController<LocationService> service;
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        ServiceInfo si = new ServiceInfo(); // what a phone gives: Firebase's registrars and values
        si.packageName = app.getPackageName();
        si.name = "com.google.firebase.components.ComponentDiscoveryService";
        si.metaData = new Bundle();
        for (String r : new String[]{"messaging.FirebaseMessagingRegistrar", "installations.FirebaseInstallationsRegistrar", "datatransport.TransportRegistrar"})
            si.metaData.putString("com.google.firebase.components:com.google.firebase." + r, "com.google.firebase.components.ComponentRegistrar");
        shadowOf(app.getPackageManager()).addOrUpdateService(si);
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0")
                .setProjectId("driver-test").setApiKey("test").setGcmSenderId("100000000000").build());
        for (int i = 0; server == null; i++) {
            try {
                server = Backend.start();
            } catch (java.io.IOException e) { // the app's fixed ports: another test may hold them a while
                if (i == 300) throw e;
                Thread.sleep(1000);
            }
        }
        Backend.signIn(PHONE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        try {
            if (service != null) service.destroy();
        } catch (RuntimeException ignored) {
        }
        SocketManager.getInstance().off();
        LocationService.requestList.clear();
        LocationService.setImReady(false);
        if (server != null) server.stop();
    }

    protected static boolean waitFor(BooleanSupplier c, int seconds) {
        for (int i = 0; i < seconds * 10 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return c.getAsBoolean();
    }

    /** Starts an activity; screens with a title bar get the action-bar theme (the manifest names none). */
    protected <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        if (!cls.getSimpleName().endsWith("Dialog")) c.get().setTheme(R.style.AppTheme_ActionBar);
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
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent n;
            while (found[0] == null && (n = shadowOf(app).getNextStartedActivity()) != null)
                if (n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName()) && match.test(n)) found[0] = n;
            return found[0] != null;
        }, seconds);
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    protected JsonObject ride(long id) {
        synchronized (server.state()) {
            return server.state().ride(id).deepCopy();
        }
    }

    protected int driver(String key) {
        synchronized (server.state()) {
            JsonObject d = server.state().driverByPhone(PHONE, 0);
            return d.has(key) ? d.get(key).getAsInt() : 0;
        }
    }

    /** Home after the log-in: the location service, the socket session, ready (a trip in progress is restored). */
    protected void homeReady() {
        home = open(HomeActivity.class, null);
        Intent svc = null;
        for (int i = 0; i < 100 && svc == null; i++) {
            waitFor(() -> false, 1);
            Intent s = shadowOf(app).getNextStartedService();
            if (s != null && s.getComponent().getClassName().equals(LocationService.class.getName())) svc = s;
        }
        assertNotNull("Home starts the location service", svc);
        service = Robolectric.buildService(LocationService.class, svc).create().startCommand(0, 1);
        assertTrue("socket session", waitFor(() -> server.isOnline(PHONE), 20));
        CheckBox ready = home.findViewById(R.id.chkServiceStatus);
        if (!waitFor(ready::isChecked, 10)) ready.setChecked(true);
        assertTrue("ready on the server", waitFor(() -> driver("ready") == 1, 20));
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
