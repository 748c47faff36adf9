package vn.vallatec.taxi.driver.ui.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.server.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps of the support, shift-off, inbox and small-screen tests: open, follow, tap rows, wait for io threads. */
public final class Screens {

    /**
     * Holds static helpers only.
     */
    private Screens() {
    }

    /** The backend replacement on the app's ports, with the driver of this phone signed in (Backend.signIn). */
    public static StubServer signedIn(String phone) throws Exception {
        StubServer s = Backend.start();
        Backend.signIn(phone);
        return s;
    }

    /**
     * A GPS fix at (lat, lng) as the app's location service takes it in (its last location, then
     * GPSDetectEvent): the fused provider of Play services is not on this host.
     */
    public static void gpsFix(double lat, double lng) throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // lastLocation is a static field of the service, set by reflection, hence the null target.
        Field f = LocationService.class.getDeclaredField("lastLocation");
        f.setAccessible(true);
        f.set(null, l);
        // The event must follow the field write, since it tells the service that a fix is ready.
        EventBus.getDefault().post(new GPSDetectEvent());
    }

    /** The app's location service, injected through MainApp as its Hilt base would (not started: no fused provider here). */
    public static LocationService locationService() {
        ServiceController<LocationService> c = Robolectric.buildService(LocationService.class);
        // The service is built but never created here, so it is injected by hand.
        MainApp.getInstance().inject(c.get());
        return c.get();
    }

    /** Idles the main looper until c holds (Rx io runs on real threads), 10 s at most. */
    public static void until(BooleanSupplier c) {
        // The deadline is in wall time. The looper's clock is advanced separately and does not
        // measure real waiting.
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs 100 ms of posted main-looper work, then sleeps 20 ms of real time so io threads
            // can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The next activity the app starts of this class (others skipped), waited for like until(). */
    public static Intent started(Class<?> c) {
        // A one-element holder, because the lambda can only write through an effectively final
        // reference.
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            // Every started intent is drained on each pass: non-matching ones are dropped, and a
            // later match replaces an earlier one.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> c) {
        return open(c, started(c));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps row pos of the list as a finger would (down and up on the row). */
    public static void tapRow(RecyclerView rv, int pos) {
        // The row must be laid out before its position can be read.
        until(() -> rv.getLayoutManager().findViewByPosition(pos) != null);
        View row = rv.getLayoutManager().findViewByPosition(pos);
        // The tap lands at the row's centre in list coordinates. y stays at least 1 below the top
        // even for a zero-height row: top 40 with height 0 gives y = 41.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + Math.max(1, row.getHeight() / 2f);
        long t = SystemClock.uptimeMillis();
        // Down, then up 50 ms later, as one short tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView the screen added under root, once it has loaded HTML. */
    public static String html(Activity a, int root) {
        ViewGroup g = a.findViewById(root);
        // Returns the first WebView child that has loaded. Null means none has loaded yet, which
        // until() treats as not ready.
        for (int k = 0; k < g.getChildCount(); k++)
            if (g.getChildAt(k) instanceof WebView && shadowOf((WebView) g.getChildAt(k)).getLastLoadDataWithBaseURL() != null)
                return shadowOf((WebView) g.getChildAt(k)).getLastLoadDataWithBaseURL().data;
        return null;
    }

    /** The calls the server has answered so far ("path {params}"), copied under its lock. */
    public static java.util.List<String> requests(StubServer server) {
        // The server appends to its request log under this lock, so copying under it gives a
        // stable snapshot.
        synchronized (server.state()) {
            return new java.util.ArrayList<>(server.state().requests);
        }
    }

    /** All text shown under v. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Each child's text goes on its own line; views that are neither text nor groups add only
        // an empty line.
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) b.append(texts(((ViewGroup) v).getChildAt(k))).append('\n');
        return b.toString();
    }

    public static void assertText(String expected, Activity a, int id) {
        assertEquals(expected, text(a, id));
    }
}
