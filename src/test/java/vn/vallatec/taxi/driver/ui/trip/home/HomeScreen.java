package vn.vallatec.taxi.driver.ui.trip.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Home of a signed-in driver for tests outside HomeRideTest (use its @Config): the host's part, the backend
 * replacement on the app's ports, and close() for what Home leaves in the process.
 */
public final class HomeScreen {
    public final Application app;
    public final StubServer server;
    public HomeActivity home;
    public ServiceController<LocationService> service;
    public final List<ActivityController<?>> opened = new ArrayList<>();

    public HomeScreen(String phone) throws Exception {
        // an earlier test's socket reconnects to this server as the same driver (its jwt is stable) unless it is off
        SocketManager.getInstance().off();
        app = Host.prepare();
        server = Backend.start();
        if (phone != null) Backend.signIn(phone); // null: a new user, who logs in through the app's screens
    }

    public static boolean waitFor(BooleanSupplier c, int seconds) {
        // seconds * 1000L is long arithmetic, so large timeouts cannot overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Each round advances the paused main looper by 100 ms, then sleeps 20 ms of real time so
        // other threads can deliver. For example, a 20 s real deadline allows at most 1000 rounds,
        // which is up to 100 s of looper time.
        while (!c.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt, return false at once without checking the condition again.
                return false;
            }
        }
        // Check once more after the deadline, so a condition met during the last round still
        // counts.
        return c.getAsBoolean();
    }

    /** Starts an activity. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // Every controller is recorded so close() can take it down.
        opened.add(c);
        // setup() runs create, start, postCreate, resume and visible.
        return c.setup().get();
    }

    /** Home once its session refresh has answered: it starts the location service (its intent is returned). */
    public Intent openHome() {
        home = open(HomeActivity.class, null);
        return started(LocationService.class.getName(), true, 30);
    }

    /** The next started activity (or service) of this class, others skipped; null after the timeout. */
    public Intent started(String cls, boolean isService, int seconds) {
        // Implicit intents, which have no component, never match.
        return started(n -> n.getComponent() != null && n.getComponent().getClassName().equals(cls), isService, seconds);
    }

    public Intent started(Predicate<Intent> which, boolean isService, int seconds) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent n;
            // Draining stops at the first match, so later intents stay queued for the next call.
            // Non-matching intents before the match are consumed.
            while (found[0] == null && (n = isService ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity()) != null)
                if (which.test(n)) found[0] = n;
            return found[0] != null;
        }, seconds);
        return found[0];
    }

    /** Runs the location service Home started (socket session, network watch) until the server sees the driver online. */
    public void runService(Intent svc, String phone) {
        // Run with flags 0 and start id 1. Whether the driver is online is asserted by callers
        // such as home(), not here.
        service = Robolectric.buildService(LocationService.class, svc).create().startCommand(0, 1);
        waitFor(() -> server.isOnline(phone), 30);
    }

    /** Home with the location service and the socket session; goes ready on the server when {@code ready}. */
    public void home(String phone, boolean ready) {
        Intent svc = openHome();
        assertNotNull("Home starts the location service", svc);
        runService(svc, phone);
        assertTrue("socket session", server.isOnline(phone));
        if (!ready) return;
        CheckBox box = home.findViewById(R.id.chkServiceStatus);
        // If Home has not checked the box itself within 10 s, the test checks it the way the
        // driver would.
        if (!waitFor(box::isChecked, 10)) box.setChecked(true);
        assertTrue("ready on the server", waitFor(() -> driver(phone, "ready") == 1, 20));
    }

    public int driver(String phone, String key) {
        synchronized (server.state()) {
            JsonObject d = server.state().driverByPhone(phone, 0);
            // A missing key reads as 0.
            return d.has(key) ? d.get(key).getAsInt() : 0;
        }
    }

    /** Taps the drawer row titled with this string, as the driver does. */
    public void tapMenu(int title) {
        RecyclerView rv = home.findViewById(R.id.left_drawer);
        String t = home.getString(title);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            // RecyclerView only binds rows near the screen. Scrolling to each position and idling
            // lets its holder be bound before it is read.
            rv.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            View row = h == null ? null : h.itemView;
            if (row != null && t.equals(((TextView) row.findViewById(R.id.tvMenuTitle)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + t);
    }

    /** The showing MaterialDialog whose text contains this. */
    public static MaterialDialog dialog(String text) {
        // The shown-dialogs list can still hold dismissed dialogs, so only dialogs still showing
        // are matched.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(text)) return (MaterialDialog) d;
        return null;
    }

    public void close() {
        for (ActivityController<?> c : opened) { // their presenters leave the process-wide EventBus
            try {
                // A controller whose activity is already past a lifecycle step can throw. The
                // error is ignored so every later activity and the service still get torn down.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        try {
            if (service != null) service.destroy();
        } catch (RuntimeException ignored) {
        }
        // Turn the socket off so the next test's server does not see this driver reconnect.
        SocketManager.getInstance().off();
        // These LocationService statics outlive the test in the same process, so they are reset
        // for the next test.
        LocationService.requestList.clear();
        LocationService.setImReady(false);
        // Stop the server last, after the socket has been closed.
        server.stop();
    }
}
