/*
 * Tests jobs on the driver home screen other than serving a ride. Each test starts from a
 * HomeScreen helper that owns the app, the stub server and the opened activities. home(ready)
 * opens HomeActivity with its location service and socket session and stores it in the home field,
 * which most helpers read, so it must run first. Actions go through real views, menu items and
 * MaterialDialogs. Results are checked by polling the stub server's state under its lock, or
 * through the intents and services the app starts. tearDown resets the static fake flag of
 * ShadowFusedLocation so it cannot leak into later tests.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;

/** Home jobs of a logged-in driver besides the ride itself: queue at a waiting point, street-hail and return trips, menus, stats card, QR, alerts, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class HomeJobsTest {
    // PHONE is the signed-in driver. OTHER is a second driver that server.queue places at a
    // waiting point, so PHONE lines up behind it.
    static final String PHONE = "0901000001", OTHER = "0901000004";
    HomeScreen screen;
    Application app;
    StubServer server;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        screen = new HomeScreen(PHONE);
        app = screen.app;
        server = screen.server;
    }

    @After
    public void tearDown() {
        ShadowFusedLocation.fake = false;
        screen.close();
    }

    // Returns whether the condition held within the given seconds. A false result is not a failure
    // by itself, so callers either wrap it in assertTrue or use it as a timed pause.
    static boolean waitFor(BooleanSupplier c, int seconds) {
        return HomeScreen.waitFor(c, seconds);
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        return screen.open(cls, intent);
    }

    /** Home with the location service and the socket session; goes ready when {@code ready}. */
    void home(boolean ready) {
        screen.home(PHONE, ready);
        home = screen.home;
    }

    int driver(String key) {
        return screen.driver(PHONE, key);
    }

    // The value is stored as a string whatever its type, so 2 becomes "2". Tests call this before
    // home() so that the screen loads with the change.
    void company(String key, Object value) {
        synchronized (server.state()) {
            server.state().company(1).addProperty(key, String.valueOf(value));
        }
    }

    // Fails with the class's simple name when no start of cls is seen within the given seconds.
    Intent started(Class<?> cls, int seconds) {
        Intent i = screen.started(cls.getName(), false, seconds);
        assertNotNull(cls.getSimpleName() + " started", i);
        return i;
    }

    /** The newest showing MaterialDialog with an OK button (not the progress dialog) that fits. */
    static MaterialDialog dialog(int seconds, java.util.function.Predicate<MaterialDialog> fits) {
        // The one-element array lets the lambda hand back its find. The loop keeps the last match
        // in getShownDialogs order, and a visible positive button rules out the progress dialog.
        MaterialDialog[] d = new MaterialDialog[1];
        waitFor(() -> {
            for (android.app.Dialog x : ShadowDialog.getShownDialogs())
                if (x instanceof MaterialDialog && x.isShowing() && ((MaterialDialog) x).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE
                        && fits.test((MaterialDialog) x)) d[0] = (MaterialDialog) x;
            return d[0] != null;
        }, seconds);
        assertNotNull("a dialog shows", d[0]);
        return d[0];
    }

    static MaterialDialog dialog(int seconds, Context c, int text) {
        String t = c.getString(text);
        // A dialog matches whether the resource text is its message or its title.
        return dialog(seconds, d -> (d.getContentView() != null && t.contentEquals(d.getContentView().getText())) || (d.getTitleView() != null && t.contentEquals(d.getTitleView().getText())));
    }

    static void positive(MaterialDialog d) {
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    TextView number() {
        return home.findViewById(R.id.tv_ordernum);
    }

    /** "Đặt lệnh" at the nearest waiting point; the app shows the queue number the server gave. */
    void joinQueue() {
        View order = home.findViewById(R.id.btnOrderRequest);
        assertTrue("order button (module 1)", waitFor(() -> order.getVisibility() == View.VISIBLE, 10));
        order.performClick();
        // The waiting-point picker is identified as the dialog that has a list of items.
        MaterialDialog pick = dialog(20, d -> d.getItems() != null);
        assertEquals("[Điểm xếp tài Bến Thành, Điểm xếp tài Ga Sài Gòn, Điểm xếp tài Phú Mỹ Hưng]", pick.getItems().toString()); // nearest first
        positive(pick);
        // Pressing OK without touching the list queues the driver at location_id 2, which
        // joinQueueAtWaitingPoint then shows as Bến Thành. The server side is awaited before the
        // on-screen number.
        assertTrue("queued on the server", waitFor(() -> driver("location_id") == 2, 20));
        // The number must be non-empty and not "0", so a placeholder shown before the server
        // answers does not pass.
        assertTrue(waitFor(() -> !"0".equals(number().getText().toString()) && number().getText().length() > 0, 10));
    }

    @Test
    public void joinQueueAtWaitingPoint() {
        // OTHER already queues at point 2, so PHONE joins behind it and gets number 2.
        server.queue(OTHER, 2);
        home(true);
        joinQueue();
        assertEquals("2", number().getText().toString());
        assertEquals("Điểm xếp tài Bến Thành", ((TextView) home.findViewById(R.id.tv_orderlocationname)).getText().toString());
        waitFor(() -> false, 12); // the first position poll (driver/check_status_network) keeps the place
        assertEquals("2", number().getText().toString());
        assertEquals(home.getString(R.string.btn_CancelOrderLocation), ((TextView) home.findViewById(R.id.btnOrderRequest)).getText().toString());
    }

    @Test
    public void followQueuePositionThenLeave() {
        server.queue(OTHER, 2);
        home(true);
        joinQueue();
        // Passing 0 takes OTHER out of point 2, so PHONE's number must drop to 1 on a later poll.
        server.queue(OTHER, 0); // the driver ahead leaves
        assertTrue("moved up", waitFor(() -> "1".equals(number().getText().toString()), 20));
        home.findViewById(R.id.btnOrderRequest).performClick();
        positive(dialog(10, home, R.string.noti_choose_cancellocation));
        assertTrue("left on the server", waitFor(() -> driver("location_id") == 0, 20));
        assertTrue(waitFor(() -> home.getString(R.string.btn_Order).contentEquals(((TextView) home.findViewById(R.id.btnOrderRequest)).getText()), 10));
    }

    @Test
    public void seeDriversQueuedAtMyPoint() {
        server.queue(OTHER, 2);
        home(true);
        joinQueue();
        home.findViewById(R.id.ivListOperator).performClick();
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("DriversOperatorFragment") != null, 10));
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("DriversOperatorFragment");
        RecyclerView rv = f.getView().findViewById(R.id.rvDriversOperator);
        // PHONE and OTHER both queue at point 2, so the operator list must end with exactly two
        // rows.
        assertTrue("both queued drivers", waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 20));
    }

    @Test
    public void openAppointmentSchedule() {
        // The company's module list is set to 1,2,4,5,15 before home opens. The schedule button's
        // appearance is tied to module 5, per the assertion message.
        company("module_list", "1,2,4,5,15");
        home(false);
        View schedule = home.findViewById(R.id.btAppointmentSchedule);
        assertTrue("schedule button (module 5)", waitFor(() -> schedule != null || home.findViewById(R.id.btAppointmentSchedule) != null, 20));
        View b = home.findViewById(R.id.btAppointmentSchedule);
        assertTrue(waitFor(() -> b.getVisibility() == View.VISIBLE, 10));
        b.performClick();
        started(TaskListActivity.class, 5);
    }

    @Test
    public void resetStuckTrip() {
        home(true);
        // offerRide's result is asserted to be 1 before the test waits for the confirm dialog and
        // accepts it.
        assertEquals(1, server.offerRide(2001, null));
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") != null, 20);
        home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog").getView().findViewById(R.id.btAccept).performClick();
        assertTrue(waitFor(() -> ride(2001) == State.ACCEPTED, 20));
        // The reset menu item is used only once the cached request id is 2001, so it acts on the
        // accepted trip.
        assertTrue(waitFor(() -> home.getDataManager().getCacheDataModel().getRequestId() == 2001, 10));
        shadowOf(home).clickMenuItem(R.id.action_resetTransaction);
        positive(dialog(5, home, R.string.confirm_reset_transaction));
        assertTrue("the trip is closed on the server", waitFor(() -> ride(2001) == State.CANCELLED, 20));
    }

    int ride(long id) {
        // The status is read under the same lock as the other state readers, so it is not read
        // while the server is changing the ride.
        synchronized (server.state()) {
            return server.state().ride(id).get("status").getAsInt();
        }
    }

    @Test
    public void heatMapArrives() throws Exception {
        home(true);
        java.lang.reflect.Field f = HomeActivity.class.getDeclaredField("mProvider");
        f.setAccessible(true);
        // mProvider is private, so it is read by reflection and polled in one-second steps until
        // it is non-null or the 30-second wall-clock deadline passes.
        long end = System.currentTimeMillis() + 30000; // Home asks 10 s (Rx delay, wall clock) after the active check
        while (f.get(home) == null && System.currentTimeMillis() < end) waitFor(() -> false, 1);
        assertNotNull("heat points from the server", f.get(home));
    }

    @Test
    public void ratingCardOpensStats() {
        home(false);
        assertTrue("rating card (module 4)", waitFor(() -> home.findViewById(R.id.clRootRating) != null, 20));
        assertTrue(((TextView) home.findViewById(R.id.tvLevel)).getText().toString().startsWith("Đối tác "));
        home.findViewById(R.id.tvMoreRating).performClick();
        started(DashboardStatsActivity.class, 5);
    }

    @Test
    public void showMyMccQr() {
        home(false);
        // The options menu is rebuilt before the QR view is searched for in the decor view.
        home.invalidateOptionsMenu();
        assertTrue("QR in the toolbar", waitFor(() -> home.getWindow().getDecorView().findViewById(R.id.ivQRCodeMenu) != null, 10));
        home.getWindow().getDecorView().findViewById(R.id.ivQRCodeMenu).performClick();
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG") != null, 10));
        View v = home.getSupportFragmentManager().findFragmentByTag("TAG_PAYMENT_DIALOG").getView();
        ImageView qr = v.findViewById(R.id.ivContent);
        assertTrue("the QR image", waitFor(() -> qr.getDrawable() != null, 20));
    }

    @Test
    public void drawerAndToolbarNavigation() {
        home(false);
        shadowOf(home).clickMenuItem(android.R.id.home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue("drawer opens", waitFor(() -> {
            drawer.computeScroll(); // the slide runs on draw
            return drawer.isDrawerOpen(android.view.Gravity.START);
        }, 5));
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        // row() finds entries by title among the drawer's current children, so an entry that is
        // not bound on screen makes it fail.
        row(menu, R.string.menu_history).performClick();
        started(TripsHistoryActivity.class, 5);
        row(menu, R.string.menu_profile).performClick();
        started(ProfileActivity.class, 5);
        shadowOf(home).clickMenuItem(R.id.action_message);
        started(InboxActivity.class, 5);
    }

    View row(RecyclerView menu, int title) {
        String t = home.getString(title);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tv = menu.getChildAt(i).findViewById(R.id.tvMenuTitle);
            if (tv != null && t.contentEquals(tv.getText())) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu row " + t);
    }

    @Test
    public void backWhileNotReadyExits() {
        home(false);
        CheckBox box = home.findViewById(R.id.chkServiceStatus);
        // The box is unchecked only after it shows checked, and back is pressed only once the
        // server records ready 0.
        waitFor(box::isChecked, 10);
        box.setChecked(false);
        assertTrue(waitFor(() -> driver("ready") == 0 && !box.isChecked(), 20));
        home.onBackPressed();
        MaterialDialog d = dialog(5, home, R.string.cancel_application_message);
        // System.exit would end the test JVM. The temporary SecurityManager instead records the
        // exit call and throws, and its empty checkPermission leaves every other operation
        // allowed.
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = new boolean[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        // The SecurityException can surface from the click itself when the exit runs on the same
        // call, so it is caught as expected.
        try {
            positive(d);
            waitFor(() -> exited[0], 5);
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored in finally, even on failure, so later tests run
            // without the exit trap.
            System.setSecurityManager(before);
        }
        assertTrue("the process exits", exited[0]);
        assertTrue(home.isFinishing());
        // Exiting must also stop the location service, which is seen as the next stopped service.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
    }

    /** A street-hail pickup where the car stands: the geocoder names the place, the server opens the walk-in trip, Serving follows. */
    @Test
    public void streetHailTrip() {
        home(true);
        home.findViewById(R.id.btnPickUp).performClick();
        positive(dialog(5, home, R.string.message_confirm_guest_pickup));
        started(TaxiServingActivity.class, 20);
        // The geocoded address is read from the walk-in ride that the server created under the
        // request id now cached.
        assertEquals("Chợ Bến Thành, Quận 1", walkIn(home.getDataManager().getCacheDataModel().getRequestId()).get("address").getAsString());
    }

    /** A return trip from a finished trip's detail (it needs Home's location service and socket): a walk-in trip whose parent is that trip. */
    @Test
    public void returnTripFromHistory() {
        home(true);
        TripDetailHistoryActivity t = open(TripDetailHistoryActivity.class, TripDetailHistoryActivity.newIntent(app, 1001));
        assertTrue(waitFor(() -> t.findViewById(R.id.tvTripReturn) != null && t.findViewById(R.id.tvTripReturn).getVisibility() == View.VISIBLE, 20));
        t.findViewById(R.id.tvTripReturn).performClick();
        positive(dialog(20, d -> d.getContentView() != null && "Bạn muốn tạo chuyến đi chiều về?".contentEquals(d.getContentView().getText())));
        started(TaxiServingActivity.class, 20);
        // parent_id "1001" ties the new walk-in trip to the history trip it was created from.
        assertEquals("1001", walkIn(home.getDataManager().getCacheDataModel().getRequestId()).get("parent_id").getAsString());
    }

    JsonObject walkIn(long id) {
        synchronized (server.state()) {
            JsonObject r = server.state().ride(id);
            // Every ride this helper returns must have walk_in 1, so both walk-in tests check it.
            assertEquals(1, r.get("walk_in").getAsInt());
            return r;
        }
    }

    @Test
    public void fakeGpsBlocksReady() {
        // The company's tester field is set to 2 before home opens, and with it the fake-GPS
        // dialog is expected once the location turns fake.
        company("tester", 2);
        home(false);
        // the service's sign-in (ready, as the service starts) has reached the server
        assertTrue("ready sign-in", waitFor(() -> driver("ready") == 1, 20));
        ShadowFusedLocation.fake = true; // a mock-location app from now on
        assertNotNull("the fake-GPS dialog", dialog(20, home, R.string.dont_fake_gps));
        assertTrue("not ready", waitFor(() -> driver("ready") == 0, 10));
        assertTrue("shown not ready", waitFor(() -> !((CheckBox) home.findViewById(R.id.chkServiceStatus)).isChecked(), 10));
    }

    @Test
    public void offerRingsAndVibrates() {
        home(true);
        assertEquals(1, server.offerRide(2001, null));
        Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue("vibrates", waitFor(() -> shadowOf(v).isVibrating(), 20));
        // The offer must also start ChatHeadService, found through screen.started with true.
        assertNotNull("the offer notice over other apps", screen.started(ChatHeadService.class.getName(), true, 10));
    }

    @Test
    public void missedOfferIsReported() {
        home(true);
        // The first opened controller is removed from screen.opened and taken through pause, stop
        // and destroy. This ends Home while the location service keeps running.
        ActivityController<?> c = screen.opened.remove(0); // Home is gone; the location service runs on
        c.pause().stop().destroy();
        assertEquals(1, server.offerRide(2001, PHONE));
        // The offer must be in LocationService's static requestList before looper time is advanced
        // past it.
        waitFor(() -> LocationService.requestList.size() == 1, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // nobody answers the offer
        assertTrue("missed on the server", waitFor(() -> {
            synchronized (server.state()) {
                // The missed offer counts as reported once ride 2001 on the server has a missed_by
                // property.
                return server.state().ride(2001).has("missed_by");
            }
        }, 20));
    }
}
