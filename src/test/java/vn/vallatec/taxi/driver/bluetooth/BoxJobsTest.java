/*
 * Robolectric tests of the app's taximeter box work, driven from HomeActivity. A local StubServer,
 * started through Backend, holds the taxi, ride and event state. A box object (BoxStandIn) answers
 * over classic Bluetooth or BLE and records every command the app writes. readyWithBox brings
 * every test to the same starting point: a driver signed in and ready, with the box connected.
 * Tests then change the box or server and poll with waitFor, checking the commands the box
 * received, the app's cache and the server state, which is read under a lock on server.state.
 */
package vn.vallatec.taxi.driver.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.cheating.TripCheatingActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/** The taximeter box jobs from Home, with the box stand-in at the far end of Bluetooth and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class BoxJobsTest {
    // MAC, box name and taxi code match the pairing readyWithBox writes into the taxi record.
    private static final String MAC = "00:11:22:33:AA:09", PHONE = "0901000001", TAXI = "51A-10001";
    private StubServer server;
    private BoxStandIn box;
    private HomeActivity home;
    private CacheDataModel cache;
    private ActivityController<HomeActivity> hc;
    private ServiceController<LocationService> sc;
    // Every activity opened through open, so tearDown can pause, stop and destroy each one.
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();
    // Set by a test before readyWithBox to make the box serve over BLE instead of classic
    // Bluetooth.
    private boolean ble;

    @After
    public void tearDown() throws Exception {
        // the app's singletons outlive the test: drop this Home's and service's registrations
        BluetoothServiceFactory.getInstance().stop();
        // The Bluetooth factory is stopped and released before the screens and service are
        // destroyed.
        BluetoothServiceFactory.getInstance().release();
        // One try covers the whole loop, so the first screen that throws ends the loop and the
        // screens after it are skipped.
        try {
            for (ActivityController<?> c : screens) c.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already finished
        }
        try {
            if (sc != null) sc.destroy();
            if (hc != null) hc.pause().stop().destroy();
        } catch (RuntimeException e) {
            // teardown only
        }
        // Socket listeners, location requests and the ready flag are static, so they are cleared
        // for the next test; box and server stop last.
        SocketManager.getInstance().off();
        LocationService.requestList.clear();
        LocationService.setImReady(false);
        if (box != null) box.stop();
        if (server != null) server.stop();
    }

    // Polls c up to seconds*10 times, each with 100 ms of looper time and a 40 ms real sleep, then
    // checks once more. For example, 10 s means 100 polls. waitFor(() -> false, n) serves as a
    // plain wait of about n seconds, and an interruption returns false.
    static boolean waitFor(BooleanSupplier c, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            if (c.getAsBoolean()) return true;
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (RuntimeExecutionException e) {
                // no fused location on this host (LocationProvider reads a failed task); GPS comes from the test
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return c.getAsBoolean();
    }

    /** Taxi 51A-10001 has box type smartBoxId paired (name, MAC); the driver signs in, goes ready, and Home connects the box. */
    private void readyWithBox(int smartBoxId, boolean serving) throws Exception {
        SocketManager.getInstance().off(); // an earlier test's socket would come back as this driver
        Application app = Host.prepare();
        // a locked screen: Home asks to dismiss the keyguard with no callback, which the shadow only takes while locked
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // Backend.start waits until ports 18080 and 18082 are free, so overlapping runs queue
        // instead of failing.
        server = Backend.start();
        // Seeds under the same lock that the assertions take when reading server.state.
        synchronized (server.state) {
            JsonObject t = server.state.taxi(TAXI);
            t.addProperty("smartbox_id", smartBoxId);
            t.addProperty("use_clock", 1);
            t.addProperty("bth_name", "51A10001");
            t.addProperty("bth_mac", MAC);
            // For a serving test, ride 2001 is set to SERVING for driver 101 on this taxi, and the
            // driver's request_id points at it. The app then finds a trip in service after
            // sign-in.
            if (serving) {
                JsonObject r = server.state.ride(2001);
                r.addProperty("status", State.SERVING);
                r.addProperty("driver_id", "101");
                r.addProperty("taxi_code", TAXI);
                server.state.driverByPhone(PHONE, 0).addProperty("request_id", 2001);
            }
        }
        box = new BoxStandIn(MAC, "51A10001", smartBoxId);
        if (ble) box.useBle();
        // The box clock starts two hours behind, so the clock-sync check can tell the app set it:
        // afterwards it must be within 120 s of now.
        box.clock = Calendar.getInstance();
        box.clock.add(Calendar.HOUR_OF_DAY, -2);
        box.start();
        // Sign-in stores the session before Home is built, as Backend.signIn requires.
        Backend.signIn(PHONE);
        hc = Robolectric.buildActivity(HomeActivity.class).setup();
        home = hc.get();
        cache = home.getDataManager().getCacheDataModel();
        // Three seconds for Home's start-up work, so LocationService has been started before the
        // queue is read.
        waitFor(() -> false, 3);
        Intent svc;
        while ((svc = shadowOf(app).getNextStartedService()) != null && !svc.getComponent().getClassName().equals(LocationService.class.getName())) ;
        // The loop above discards started service intents until the LocationService one, which
        // builds the controller.
        sc = Robolectric.buildService(LocationService.class, svc);
        MainApp.getInstance().inject(sc.get()); // Hilt_LocationService does not inject yet
        LocationService service = sc.get();
        try {
            // create and a single startCommand with start id 1, as the system would deliver them.
            sc.create().startCommand(0, 1);
        } catch (RuntimeExecutionException e) {
            // as above
        }
        // One GPS fix passed straight to the service, since this host provides no fused location.
        Location gps = new Location("gps");
        gps.setLatitude(10.7725);
        gps.setLongitude(106.698);
        gps.setTime(System.currentTimeMillis());
        service.handleNewLocation(gps);
        // the app's socket is up too: the ready tap is sent through it (before that, Home only shows a network error)
        assertTrue("online", waitFor(() -> server.isOnline(PHONE) && SocketManager.getInstance().isConnected(), 30));
        // If the clock flag is not set within 8 s, Home is paused and resumed to rerun the active
        // check, then given 10 s more.
        if (!waitFor(cache::isUseClock, 8)) hc.pause().resume(); // the active check runs on resume
        assertTrue("active", waitFor(cache::isUseClock, 10));
        ((CheckBox) home.findViewById(R.id.chkServiceStatus)).setChecked(true);
        assertTrue("ready", waitFor(LocationService::getImReady, 10));
        assertTrue("box connected", waitFor(() -> BluetoothServiceFactory.getInstance().isConnected(), 20));
    }

    /** Opens a screen the app started. */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, i);
        // Registered before setup, so tearDown still destroys the screen if setup throws.
        screens.add(ctl);
        return ctl.setup().get();
    }

    // Drains started activities until one of class c appears, discarding the others on the way. It
    // fails the test if none comes within the given seconds. found is a one-element array so the
    // lambda can set it.
    private Intent started(Class<?> c, int seconds) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent n; found[0] == null && (n = shadowOf(home.getApplication()).getNextStartedActivity()) != null; )
                if (n.getComponent() != null && n.getComponent().getClassName().equals(c.getName())) found[0] = n;
            return found[0] != null;
        }, seconds);
        assertTrue(c.getSimpleName() + " started", found[0] != null);
        return found[0];
    }

    private String rideField(String key) {
        synchronized (server.state) {
            // Reads a field of ride 2001, the ride seeded for serving tests, under the state lock.
            return State.str(server.state.ride(2001), key);
        }
    }

    private String sent() {
        StringBuilder b = new StringBuilder();
        for (byte[] c : box.commands) b.append(BoxStandIn.text(c).trim()).append(" | ");
        return b.toString();
    }

    // True once any event in the server's log carries that event name.
    private boolean logged(String event) {
        synchronized (server.state) {
            for (JsonObject e : server.state.events) if (State.str(e, "event").equals(event)) return true;
        }
        return false;
    }

    /** Connect, clock sync, box id, meter started and ended by the app's trip, fare/distance read, box events logged. */
    @Test
    public void readsTaximeterAndDrivesTrip() throws Exception {
        readyWithBox(9, true);
        // TOT6 is what the app sends to set the clock, after which the box clock must be within
        // 120 s of now.
        assertTrue("clock set", waitFor(() -> box.received("TOT6"), 10));
        assertTrue(Math.abs(box.clock.getTimeInMillis() - System.currentTimeMillis()) < 120_000);
        assertTrue("box id", waitFor(() -> "BX0009".equals(cache.getBoxId()), 20));
        // The meter counts as started only when the app has sent TOT2# and the box shows a
        // passenger.
        assertTrue("meter started", waitFor(() -> box.received("TOT2#") && box.passenger, 15));
        // km and waitSec are what the box reports next: 1300 m and 300 s of waiting.
        box.km = 1300;
        box.waitSec = 300;
        assertTrue("distance read", waitFor(() -> cache.getSmartBoxDataStore() != null && "1300".equals(cache.getSmartBoxDataStore().getKmTrip()), 10));
        // the fare of 1.3 km and 5 min waiting by the taxi's fare table
        long fare = (long) VindotcomUtils.calculatorMoneyFromDistance(1300, 300, cache.getTaxiFare(), cache.getProvinceId()).getTotalMoney();
        assertTrue(fare > 0);
        // The cached total must equal that fare as a whole-number string, since the fare was cast
        // to long.
        assertEquals(String.valueOf(fare), cache.getSmartBoxDataStore().getTotalMoneyTrip());

        Calendar off = Calendar.getInstance();
        off.add(Calendar.MINUTE, -5);
        // Error 3 with an outage from five minutes ago until now. The app must log
        // smartbox/power-loss and acknowledge it with TOTE3#.
        box.send(BoxStandIn.hbxError(3, off, Calendar.getInstance()));
        assertTrue("power loss logged", waitFor(() -> logged("smartbox/power-loss"), 10));
        assertTrue("acknowledged", waitFor(() -> box.received("TOTE3#"), 5));

        // A chotCa socket event with mabantin 5 must reach the box as TTHD,5,#.
        server.emit(PHONE, "chotCa", State.o("mabantin", 5, "bluetoothName", "51A10001"));
        assertTrue("shift closed on box", waitFor(() -> box.received("TTHD,5,#"), 10));

        // Request status 3 ends the app's trip; the box must get TOT5# and drop its passenger
        // flag.
        cache.setRequestStatus(3); // the app ends its trip
        assertTrue("meter ended", waitFor(() -> box.received("TOT5#") && !box.passenger, 15));
    }

    /** The box trip's start is synced to the server; a different trip on the box opens the cheating screen, which ends it and reports it. */
    @Test
    public void syncsBoxTripAndReportsMismatch() throws Exception {
        readyWithBox(9, true);
        assertTrue("meter started", waitFor(() -> box.passenger, 15));
        Activity serving = open(TaxiServingActivity.class, started(TaxiServingActivity.class, 15));
        // The server's trip_id_box must be non-empty and equal the cached one; its suffix is
        // checked against the box's trip sequence next.
        assertTrue("start synced", waitFor(() -> !rideField("trip_id_box").isEmpty() && rideField("trip_id_box").equals(cache.getTripIdBox()), 15));
        assertTrue(rideField("trip_id_box").endsWith("_" + box.tripSeq));
        assertTrue(rideField("start_time_box").length() > 0);

        box.km = 1300; // the meter's detail shows the box's distance
        assertTrue(waitFor(() -> "1300".equals(cache.getSmartBoxDataStore().getKmTrip()), 10));
        serving.findViewById(R.id.rlSmartCar).performClick();
        Activity detail = open(MoneyDistanceDetailActivity.class, started(MoneyDistanceDetailActivity.class, 5));
        // The box's 1300 m shows as 1.300km.
        assertEquals("1.300km", ((TextView) detail.findViewById(R.id.tvDistance)).getText().toString());

        box.km = 2500;
        // A new sequence makes the box report a trip other than the synced one, which is what
        // starts TripCheatingActivity.
        int seq = ++box.tripSeq; // the box runs a trip of its own
        TripCheatingActivity c = open(TripCheatingActivity.class, started(TripCheatingActivity.class, 15));
        assertEquals("2.500km", ((android.widget.TextView) c.findViewById(R.id.tvDistance)).getText().toString());
        c.findViewById(R.id.btConfirm).performClick();
        // Confirming must log a cheating event and end the box trip with TOT5#. The event's first
        // trip_id must end with the new sequence.
        assertTrue("reported", waitFor(() -> logged("cheating"), 30));
        assertTrue("box trip ended", box.received("TOT5#"));
        synchronized (server.state) {
            JsonObject e = server.state.events.stream().filter(x -> State.str(x, "event").equals("cheating")).findFirst().get();
            assertTrue(e.getAsJsonObject("data").getAsJsonArray("trip_id").get(0).getAsString().endsWith("_" + seq));
        }
        assertTrue(waitFor(c::isFinishing, 5));
    }

    /** The box trip in service paid in cash from the serving screen's invoice; the success dialog prints what was paid on the box printer. */
    @Test
    public void printsPaidInvoiceOnBox() throws Exception {
        readyWithBox(9, true);
        Activity serving = open(TaxiServingActivity.class, started(TaxiServingActivity.class, 15));
        assertTrue("meter started", waitFor(() -> box.passenger, 15));
        box.km = 2500;
        assertTrue("fare read", waitFor(() -> cache.getSmartBoxDataStore() != null && "2500".equals(cache.getSmartBoxDataStore().getKmTrip()), 10));
        View pay = serving.findViewById(R.id.btPayment);
        // The payment button is polled for up to 20 s after the fare has been read.
        assertTrue(waitFor(() -> pay.getVisibility() == View.VISIBLE, 20));
        pay.performClick();
        InvoiceActivity a = open(InvoiceActivity.class, started(InvoiceActivity.class, 20));
        assertTrue("methods", waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PaymentMethodFragment") != null
                && a.getSupportFragmentManager().findFragmentByTag("PaymentMethodFragment").getView() != null, 20));
        View methods = a.getSupportFragmentManager().findFragmentByTag("PaymentMethodFragment").requireView();
        RecyclerView rv = methods.findViewById(R.id.rvBilling);
        View cash = null;
        // Finds the cash row by its label. Backend.tap sends touch events because these rows react
        // to touches.
        for (int i = 0; i < rv.getChildCount(); i++)
            if ("Tiền mặt".contentEquals(((TextView) rv.getChildAt(i).findViewById(R.id.tvBilling)).getText())) cash = rv.getChildAt(i);
        Backend.tap(rv, cash);
        methods.findViewById(R.id.btConfirm).performClick();
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog") != null, 5));
        a.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog").requireView().findViewById(R.id.btDialogConfirm).performClick();
        assertTrue("paid", waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PaymentSuccessDialog") != null, 15));
        waitFor(() -> false, 2); // the invoice reloads the paid trip
        a.getSupportFragmentManager().findFragmentByTag("PaymentSuccessDialog").requireView().findViewById(R.id.btPrint).performClick();
        assertTrue("receipt", waitFor(() -> box.received("TOTprint#$"), 10));
        String sent = new String(box.last("TOTprint#$"), java.nio.charset.StandardCharsets.UTF_8);
        // Drops the TOTprint#$ prefix and the four-character tail ##\r\n, then splits on #$ with
        // limit -1 so empty fields are kept.
        String[] got = sent.substring("TOTprint#$".length(), sent.length() - 4).split("#\\$", -1);
        // Receipt fields: 3 is the ride id, 5 the address, 19 and 20 formatted amounts, 21 the
        // payment method.
        assertEquals("2001", got[3]);
        assertEquals(rideField("address"), got[5]);
        assertEquals(VindotcomUtils.getFormatCurrency(0), got[19]);
        assertEquals(VindotcomUtils.getFormatCurrency(Double.parseDouble(rideField("money_final"))), got[20]);
        assertEquals("Tiền mặt", got[21]);
    }

    /** Over BLE: an LE box is read from GATT notifications and takes the app's commands as writes. */
    @Test
    public void readsLeBoxOverGatt() throws Exception {
        // Must be set before readyWithBox, which switches the box to BLE from this flag.
        ble = true;
        readyWithBox(9, true);
        assertTrue(BluetoothServiceFactory.getInstance().isBluetoothBLE());
        assertTrue("clock set", waitFor(() -> box.received("TOT6"), 10));
        assertTrue("box id", waitFor(() -> "BX0009".equals(cache.getBoxId()), 20));
        assertTrue("meter started", waitFor(() -> box.received("TOT2#") && box.passenger, 15));
        box.km = 1300;
        assertTrue("distance read", waitFor(() -> cache.getSmartBoxDataStore() != null && "1300".equals(cache.getSmartBoxDataStore().getKmTrip()), 10));
    }

    /** The server publishes a new fare table; the app loads it and has the box apply it, then confirms to the server. */
    @Test
    public void appliesNewFareTable() throws Exception {
        readyWithBox(9, false);
        waitFor(() -> false, 3);
        // Drops commands recorded during start-up, so received only sees what follows the fare
        // update.
        box.commands.clear();
        assertTrue(server.updateFare(PHONE, 1200));
        assertTrue("fare sent to box", waitFor(() -> box.received("TOT9#"), 15));
        // The server's mabantin_applied turns 1 when the app confirms the box applied the table.
        assertTrue("confirmed", waitFor(() -> {
            synchronized (server.state) {
                return State.i(server.state.taxi(TAXI), "mabantin_applied") == 1;
            }
        }, 15));
        // The pending update in the cache is emptied once applied, and the loaded table has a
        // positive donGiaMoc2.
        assertTrue(waitFor(() -> cache.getDataUpdateTaxiFareToBox().isEmpty(), 5));
        assertTrue(cache.getTaxiFare().donGiaMoc2 > 0);
    }

    /** Rename the box from the Home menu; the box takes the name and the server stores it. */
    @Test
    public void renamesBox() throws Exception {
        readyWithBox(9, false);
        // The menu item opens a MaterialDialog whose custom view is the name field.
        shadowOf(home).clickMenuItem(R.id.actionEditBluetoothName);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView()).setText("51A12345");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The box must take the new name, and the server's bth_name must follow.
        assertTrue("box renamed", waitFor(() -> "51A12345".equals(box.name), 10));
        assertTrue("server", waitFor(() -> {
            synchronized (server.state) {
                return "51A12345".equals(State.str(server.state.taxi(TAXI), "bth_name"));
            }
        }, 10));
    }

    /** The receipt and the shift report go to the box printer as "#$" fields. */
    @Test
    public void printsThroughBox() throws Exception {
        readyWithBox(9, false);
        // Twenty-six fields f0 to f25, with non-ASCII text in field 5, which must arrive intact
        // when read back as UTF-8.
        String[] f = new String[26];
        for (int i = 0; i < 26; i++) f[i] = "f" + i;
        f[5] = "Chợ Bến Thành";
        BlackBoxFactory.cmdPrintf(9, (Object[]) f);
        assertTrue("receipt", waitFor(() -> box.received("TOTprint#$"), 10));
        String sent = new String(box.last("TOTprint#$"), java.nio.charset.StandardCharsets.UTF_8);
        String[] got = sent.substring("TOTprint#$".length(), sent.length() - 4).split("#\\$", -1);
        // With limit -1 the split yields exactly 26 strings, one per field passed.
        assertEquals(26, got.length);
        assertEquals("Chợ Bến Thành", got[5]);
        assertTrue(sent.endsWith("##\r\n"));

        // The shift report takes 25 values; only its start, TOTprintshift#$s0#$s1, is checked.
        Object[] s = new Object[25];
        for (int i = 0; i < 25; i++) s[i] = "s" + i;
        BlackBoxFactory.cmdPrintShiftOff(9, s);
        assertTrue("shift report", waitFor(() -> box.received("TOTprintshift#$s0#$s1"), 10));
    }
}
