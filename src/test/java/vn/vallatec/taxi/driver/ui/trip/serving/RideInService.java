package vn.vallatec.taxi.driver.ui.trip.serving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.State;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeScreen;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.ChooseBillingTypeAdapter;

/**
 * A signed-in driver who has accepted ride 2001 (as HomeRideTest reaches it: Home ready, the offer over the
 * socket, accept, go), for the tests of the trip in service, its finish, chained trips and chat.
 * Use with @Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
 * shadows = {ShadowMapFragment.class, ShadowFusedLocation.class}) of ui.support and ui.trip.home.
 */
public abstract class RideInService {
    /**
     * Driver phone used by every helper here, including the ride lookups and the socket emits in
     * subclasses.
     */
    protected static final String PHONE = "0901000001";
    protected HomeScreen screen;
    protected Application app;
    protected StubServer server;
    protected HomeActivity home;
    /**
     * The same list object as screen.opened, so controllers added by control are held in the list
     * the HomeScreen owns.
     */
    protected List<ActivityController<?>> opened;

    /**
     * Each test builds a new HomeScreen, and app and server are taken from it, so no state carries
     * over between tests.
     */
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

    /**
     * Returns whether the condition came true within the time. Callers that ignore the result rely
     * on a later assert to fail with a message.
     */
    protected static boolean waitFor(BooleanSupplier c, int seconds) {
        return HomeScreen.waitFor(c, seconds);
    }

    /** Starts an activity. */
    protected <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        // A null intent uses Robolectric's default launch intent. The controller is recorded
        // before setup(), so it is held even if setup() throws.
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
        // Matches only explicit intents whose component class is cls. Implicit intents, such as
        // the maps VIEW intent, never match here.
        Intent i = screen.started(n -> n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName()) && match.test(n), false, seconds);
        assertNotNull(cls.getSimpleName() + " started", i);
        return i;
    }

    protected JsonObject ride(long id) {
        // Reads happen under the state's monitor, the same lock the tests hold when they change
        // it. The deep copy lets callers read fields after the lock is released.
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
        return acceptRide(2001);
    }

    /** Ready on Home, this ride offered over the socket and accepted; returns the Serving intent. */
    protected Intent acceptRide(long id) {
        homeReady();
        // Any result other than 1 fails before any waiting starts.
        assertEquals(1, server.offerRide(id, null));
        // The result is not checked. The assertNotNull below reports a missing offer dialog.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") != null, 20);
        Fragment offer = home.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
        assertNotNull("the offer shows", offer);
        offer.getView().findViewById(R.id.btAccept).performClick();
        // Waits for the server to record the acceptance, not just for the UI to react.
        assertTrue(waitFor(() -> ride(id).get("status").getAsInt() == State.ACCEPTED, 20));
        // Robolectric does not launch started activities, so the accept screen is built from the
        // captured intent before "go" is tapped.
        open(TaxiAcceptActivity.class, started(TaxiAcceptActivity.class, 20)).findViewById(R.id.btAcceptGo).performClick();
        return started(TaxiServingActivity.class, 5);
    }

    /** "Thanh toán" on the serving screen: the invoice the app opens, its payment methods shown. */
    protected InvoiceActivity invoice(Activity serving) {
        Button pay = serving.findViewById(R.id.btPayment);
        // The payment button appears only after the serving screen has loaded, so a click before
        // then would miss.
        assertTrue("payment offered", waitFor(() -> pay.getVisibility() == View.VISIBLE, 20));
        pay.performClick();
        InvoiceActivity a = open(InvoiceActivity.class, started(InvoiceActivity.class, 20));
        assertTrue("invoice loaded", waitFor(() -> shown(a, "PaymentMethodFragment"), 20));
        return a;
    }

    protected static Fragment frag(Activity a, String tag) {
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static boolean shown(Activity a, String tag) {
        Fragment f = frag(a, tag);
        return f != null && f.getView() != null;
    }

    /** Taps the payment method (by its billing id) in the invoice's list, then confirms it (list, confirmation). */
    protected void payWith(InvoiceActivity a, int billingId) {
        // Taps only when the list is not already shown, as it is right after invoice().
        if (!shown(a, "PaymentMethodFragment")) a.findViewById(R.id.btInvoicePayment).performClick();
        assertTrue(waitFor(() -> shown(a, "PaymentMethodFragment"), 10));
        View list = frag(a, "PaymentMethodFragment").getView();
        RecyclerView rv = list.findViewById(R.id.rvBilling);
        ChooseBillingTypeAdapter ad = (ChooseBillingTypeAdapter) rv.getAdapter();
        int pos = -1;
        // If billing ids repeat, the last matching position wins.
        for (int i = 0; i < ad.getItemCount(); i++) if (ad.getItem(i).getId() == billingId) pos = i;
        assertTrue("billing " + billingId + " offered", pos >= 0);
        // Copied into an effectively final local so the lambdas below can use it.
        int at = pos;
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        rv.scrollToPosition(at);
        assertTrue(waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null, 5));
        Backend.tap(rv, rv.findViewHolderForAdapterPosition(at).itemView);
        // Two steps: confirm in the list, then confirm again in the dialog.
        list.findViewById(R.id.btConfirm).performClick();
        assertTrue(waitFor(() -> shown(a, "PaymentConfirmDialog"), 5));
        frag(a, "PaymentConfirmDialog").getView().findViewById(R.id.btDialogConfirm).performClick();
    }

    /** The trip paid in cash from the serving screen's invoice, the success dialog closed: the Finish screen the app opens. */
    protected TaxiFinishActivity endAndPay(Activity serving) {
        InvoiceActivity a = invoice(serving);
        // Billing id 1 is the cash method.
        payWith(a, 1);
        assertTrue("paid", waitFor(() -> shown(a, "PaymentSuccessDialog"), 15));
        // Closing the success dialog is what leads the app to the Finish screen.
        frag(a, "PaymentSuccessDialog").getView().findViewById(R.id.ivClose).performClick();
        return open(TaxiFinishActivity.class, started(TaxiFinishActivity.class, 10));
    }
}
