package vn.vallatec.taxi.driver;

import android.app.Application;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.Supplier;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.data.models.LoginModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.di.ApplicationModule;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.utils.StringUtils;

/** Tests' access to the backend replacement: start it, and sign a seeded driver in as the app's log-in does. */
public final class Backend {

    /**
     * Set by start(); signIn reads the driver's password from it, so start() must come first.
     */
    private static StubServer server;

    private Backend() {
    }

    /**
     * Starts the server on the ports of res/values/settings.xml, waiting while another test run holds them
     * (checked first: a start that fails halfway can leave the socket port bound); stop() it after the test.
     */
    public static StubServer start() throws java.io.IOException {
        // Gives up after 10 minutes (600000 ms) of failed starts.
        long end = System.currentTimeMillis() + 600000;
        while (true) {
            // Both ports are probed before the server is built, so a start is only tried once
            // nothing holds them.
            if (free(18080) && free(18082)) {
                try {
                    return server = new StubServer(18080, 18082, StubServer.loadSeed(null)).start();
                } catch (java.io.IOException e) { // a port taken by another run meanwhile
                    // A failed start is retried until the deadline has passed, then rethrown.
                    if (System.currentTimeMillis() > end) throw e;
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // The interrupt is reported as an IOException, the only checked exception this
                // method declares.
                throw new java.io.InterruptedIOException();
            }
        }
    }

    private static boolean free(int port) {
        try (java.net.ServerSocket s = new java.net.ServerSocket()) {
            // Lets the probe bind despite sockets left in TIME_WAIT, so only a live listener
            // counts as holding the port.
            s.setReuseAddress(true);
            s.bind(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Leaves the app's stored state as a log-in of this seeded driver does (driver/authorize, then
     * driver/login_by_phone with the md5 password, through the app's own network stack and
     * CacheDataModel; the first company when the phone has several). Call it before starting activities.
     */
    public static void signIn(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        CacheDataModel cache = new CacheDataModel(new PreferStoreImp(app), app);
        ApplicationModule m = new ApplicationModule();
        ApiService api = m.provideApiService(cache, m.provideOkHttpClient(new AppInterceptor(cache),
                new UnauthorizedInterceptor(app, cache), new DomainInterceptor(cache, app)));
        // The authorize call returns the token and API url that the following login uses.
        CheckPhoneModel check = api.checkPhone("driver/authorize", phone, cache.getCompanyIdResource(), app.getPackageName(), "android").blockingFirst();
        if (check.getError() != 0) throw new IllegalStateException(check.getMessage());
        cache.setAccessToken(check.getToken());
        cache.setUrlApi(check.getUrl());
        // The first company is taken; an empty company list throws here.
        CompanyModel c = check.getData().get(0);
        cache.setCompanyInfo(c.getId(), c.getName(), c.getColorPrimary(), c.getColorPrimaryDark(), c.getColorButton());
        String md5;
        // The server's threads change this state, so it is read under its lock.
        synchronized (server.state()) {
            md5 = server.state().driverByPhone(phone, c.getId()).get("password_md5").getAsString();
        }
        LoginModel l = api.login(phone, md5, null).blockingFirst();
        if (l.getResult() != 1) throw new IllegalStateException(l.getMessage());
        // Falls back to the given phone when the login answer has none.
        cache.saveLogin(StringUtils.isEmpty(l.getPhone()) ? phone : l.getPhone(), l.getDriverType(), l.getFullName(), l.getToken(), l.getDriverId(), l.getTaxiCode());
        cache.setPartnerData(l.getPartnerIsOwner() == 1, l.getPartnerTeamId(), l.getPartnerLayoutId());
    }

    /** Runs the main looper until the value is there (not null / not false): Rx io threads run meanwhile. */
    public static <T> T await(Supplier<T> value) {
        // Fails with "timed out" after 15 s of wall time.
        long end = System.currentTimeMillis() + 15000;
        for (T v; ; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A Boolean false counts as not there yet, so a condition can be passed as the
            // supplier.
            if ((v = value.get()) != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short real sleep gives the app's io threads time to deliver their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger tap on the middle of a list row (RecyclerTouchListener rows take touches, not clicks). */
    public static void tap(View list, View row) {
        // The row's left and top are taken as coordinates inside the list, so the row must be a
        // direct child of it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, which makes a tap; idle() then runs
        // the handlers it posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
